/*
 * Lays out a component's content entries as a grid of equal-width cells, filled row by row from
 * left to right. It works out how many rows to draw from the content count, the column count and
 * an optional row cap. Each row after the first is preceded by a gap, which can carry a divider.
 * The renderer for each cell is chosen by the component's type. Slots past the end of the content
 * become weighted spacers, so a short last row keeps the same column widths.
 */
package app.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.screen.component.Banner
import app.screen.component.ListItemView
import app.screen.component.SearchBar
import app.screen.component.Text
import app.screen.component.ClickableCard
import sc.stamp.briralix.data.screen.component.Card
import sc.stamp.briralix.data.screen.component.Component
import sc.stamp.briralix.data.screen.component.ListItem
import sc.stamp.briralix.data.screen.content.Destination
import sc.stamp.briralix.data.screen.layout.VerticalGridLayout
import kotlin.math.ceil

@Composable
fun RenderVerticalGridLayout(
    layout: VerticalGridLayout,
    component: Component,
    onNavigationRequested: (Destination) -> Unit,
    modifier: Modifier
) {
    val columnCount = layout.attributes.columnCount
    val rowCount = layout.attributes.rowCount
    // A null rowCount means no cap, because Int.MAX_VALUE never wins the min. For example, 7
    // entries in 3 columns gives ceil(7/3) = 3 rows. With rowCount 2 only 2 rows are drawn, so
    // entry 6 is never shown.
    val totalRows = kotlin.math.min(
        rowCount ?: Int.MAX_VALUE,
        ceil(component.contents.size.toFloat() / columnCount).toInt()
    )

    // The background is applied before the padding, so it also covers the top and bottom padding.
    // Left and right padding go on each row instead, so the dividers between rows are not inset by
    // them.
    Column(
        modifier = modifier
            .then(
                // Apply background if specified
                layout.attributes.backgroundColor?.let { backgroudColor ->
                    Modifier.background(backgroudColor.toColor())
                } ?: Modifier
            )
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = layout.attributes.padding.top.dp,
                bottom = layout.attributes.padding.bottom.dp
            )
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The gap and divider are added only before rows after the first, so nothing is drawn
        // above the first row or below the last.
        repeat(totalRows) { rowIndex ->
            if (rowIndex > 0) {
                // The divider is drawn on top of the row gap
                Box(contentAlignment = Alignment.Center) {
                    // Add spacing between rows
                    Spacer(modifier = Modifier.height(layout.attributes.rowGap.dp))

                    // Add divider if needed
                    if(layout.attributes.dividerWidth != null && layout.attributes.dividerWidth!! > 0 ) {
                        // The divider is centred in the Box over the spacer, so the gap is as tall
                        // as the larger of rowGap and the divider thickness. When no divider
                        // colour is set, a fixed light grey is used.
                        Divider(
                            color = layout.attributes.dividerColor?.toColor() ?: Color(0xFFF2F2F2),
                            thickness = (layout.attributes.dividerWidth!!.toFloat()).dp
                        )
                    }
                }
            }

            // Arrangement.spacedBy puts columnGap only between cells, not at the row's edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = layout.attributes.padding.left.dp,
                        end = layout.attributes.padding.right.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(layout.attributes.columnGap.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cells are indexed row-major: with 3 columns, row 1 and column 2 give index 1*3+2
                // = 5.
                repeat(columnCount) { columnIndex ->
                    val componentIndex = rowIndex * columnCount + columnIndex

                    if (componentIndex < component.contents.size) {
                        // The smart cast picks the renderer, and every branch gets the same
                        // component attributes with one content entry. weight(1f) splits the row
                        // width left after gaps equally. Card and Text also fill the row height. A
                        // type with no branch draws nothing and takes no weight, so the other
                        // cells in that row share its width.
                        when (component) {
                            is sc.stamp.briralix.data.screen.component.Banner -> Banner(
                                component.attributes,
                                component.contents[componentIndex],
                                onNavigationRequested,
                                modifier = Modifier.weight(1f)
                            )

                            is Card -> ClickableCard(
                                component.attributes,
                                component.contents[componentIndex],
                                onNavigationRequested,
                                modifier = Modifier.weight(1f).fillMaxHeight()
                            )

                            is sc.stamp.briralix.data.screen.component.Text -> Text(
                                component.attributes,
                                component.contents[componentIndex],
                                onNavigationRequested,
                                modifier = Modifier.weight(1f).fillMaxHeight()
                            )

                            is ListItem -> ListItemView(
                                component.attributes,
                                component.contents[componentIndex],
                                onNavigationRequested,
                                Modifier.weight(1f)
                            )

                            is sc.stamp.briralix.data.screen.component.SearchBar -> SearchBar(
                                component.attributes,
                                component.contents[componentIndex],
                                onNavigationRequested,
                                modifier = Modifier.weight(1f)
                            )

                            else -> {
                            }
                        }
                    } else {
                        // The weighted spacer keeps empty slots taking up width. For example, a
                        // last row with 1 of 3 entries still gives that entry one third of the
                        // width.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
