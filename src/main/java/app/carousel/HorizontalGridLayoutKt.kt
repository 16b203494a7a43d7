/*
 * Lays out a component's contents as a horizontally scrolling grid, filling each column top to
 * bottom before moving right. The row's measured width is stored in state by onGloballyPositioned
 * and feeds the column width on the next composition. Layout attributes set counts, gaps, padding,
 * dividers and colors. The component's concrete type picks the view for each cell, and every view
 * receives the navigation callback.
 */
package app.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import sc.stamp.briralix.data.screen.component.Banner
import sc.stamp.briralix.data.screen.component.Card
import sc.stamp.briralix.data.screen.component.Component
import sc.stamp.briralix.data.screen.component.ListItem
import sc.stamp.briralix.data.screen.component.Null
import sc.stamp.briralix.data.screen.component.SearchBar
import sc.stamp.briralix.data.screen.component.Text
import sc.stamp.briralix.data.screen.content.Destination
import sc.stamp.briralix.data.screen.layout.HorizontalGridLayout
import app.screen.component.ClickableCard
import app.screen.component.ListItemView
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

@Composable
fun renderHorizontalGridLayout(
    layout: HorizontalGridLayout,
    component: Component,
    onNavigationRequested: (Destination) -> Unit,
    modifier: Modifier
) {
    // Measured width of the grid in pixels
    val containerWidth = remember { mutableIntStateOf(0) }
    val scrollState = rememberScrollState()
    val rowCount = layout.attributes.rowCount
    // A missing columnCount becomes Int.MAX_VALUE, so the min below never caps the column count.
    val colCount = layout.attributes.columnCount ?: Int.MAX_VALUE
    
    // Rounds up so a partial last column still renders; for example, 7 contents with rowCount 3
    // give ceil(2.33) = 3 columns.
    val columnsNeeded = ceil(component.contents.size.toFloat() / rowCount).toInt()
    // With a cap of 2 and 7 contents in 3 rows, only 2 columns are drawn, so contents from index 6
    // onward are not shown.
    val columnsToRender = min(colCount, columnsNeeded)

    val paddingLeft = layout.attributes.padding.left.dp
    val paddingRight = layout.attributes.padding.right.dp

    // Gaps are counted only for the whole columns on screen: columnGap 8 with columnPerScreen 2.5
    // reserves 16dp.
    val totalGap = layout.attributes.columnGap.dp * floor(layout.attributes.columnPerScreen)
    val hasDivider = layout.attributes.dividerWidth != null && layout.attributes.dividerWidth!! > 0

    // Fits columnPerScreen columns into the measured width
    val rawColumnWidth = (with(LocalDensity.current) { containerWidth.intValue.toDp() } - paddingLeft - totalGap) /
        layout.attributes.columnPerScreen
    // Until the first measurement containerWidth is 0, so the first composition works from a zero
    // width and recomputes once the measured width is written. For example, 360dp wide with
    // paddingLeft 16, gap 8 and 2.5 per screen gives (360 - 16 - 16) / 2.5 = 131.2dp, which leaves
    // half a column showing at the edge.
    val calculatedColumnWidth = rawColumnWidth

    // onGloballyPositioned sits before horizontalScroll, so it reports the viewport width rather
    // than the scrolled content width. IntrinsicSize.Max makes the row as tall as its tallest
    // column, so the fillMaxHeight dividers span it.
    Row(
        modifier = modifier
            .onGloballyPositioned { containerWidth.intValue = it.size.width }
            .height(IntrinsicSize.Max)
            .background(layout.attributes.backgroundColor?.toColor() ?: Color.Unspecified)
            .horizontalScroll(scrollState)
    ) {
        // The left padding is a spacer inside the scrolled row, so it scrolls away with the
        // content.
        Spacer(modifier = Modifier.width(paddingLeft))

        for (colIndex in 0 until columnsToRender) {
            // A gap goes before every column except the first, so n columns get n - 1 gaps.
            if (colIndex > 0) {
                // The Box stacks the divider over the gap spacer at its start, so the separator
                // takes the larger of the two widths.
                Box {
                    Spacer(modifier = Modifier.width(layout.attributes.columnGap.dp))

                    if (hasDivider) {
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(layout.attributes.dividerWidth!!.toFloat().dp),
                            color = layout.attributes.dividerColor?.toColor() ?: Color(0xFFF2F2F2)
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .width(calculatedColumnWidth)
                    .padding(
                        top = layout.attributes.padding.top.dp,
                        bottom = layout.attributes.padding.bottom.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(layout.attributes.rowGap.dp)
            ) {
                for (rowIndex in 0 until rowCount) {
                    // Contents are placed column-major: with rowCount 3, column 1, row 2 reads
                    // index 1 * 3 + 2 = 5.
                    val contentIndex = colIndex * rowCount + rowIndex
                    if (contentIndex < component.contents.size) {
                        // A SearchBar receives the callback as onSearch. Null and unlisted types
                        // draw nothing in the slot.
                        when (component) {
                            is Banner -> app.screen.component.Banner(
                                attributes = component.attributes,
                                content = component.contents[contentIndex],
                                onClick = onNavigationRequested,
                                modifier = Modifier.fillMaxWidth()
                            )
                            is Card -> ClickableCard(
                                attributes = component.attributes,
                                content = component.contents[contentIndex],
                                onClick = onNavigationRequested,
                                modifier = Modifier.fillMaxWidth()
                            )
                            is Text -> app.screen.component.Text(
                                attributes = component.attributes,
                                content = component.contents[contentIndex],
                                onClick = onNavigationRequested,
                                modifier = Modifier.fillMaxWidth()
                            )
                            is ListItem -> ListItemView(
                                attributes = component.attributes,
                                content = component.contents[contentIndex],
                                onClick = onNavigationRequested,
                                modifier = Modifier.fillMaxWidth()
                            )
                            is SearchBar -> app.screen.component.SearchBar(
                                attributes = component.attributes,
                                content = component.contents[contentIndex],
                                onSearch = onNavigationRequested,
                                modifier = Modifier.fillMaxWidth()
                            )
                            is Null -> {
                            }
                            else -> {
                            }
                        }
                    } else {
                        // Slots past the last content in the final column get a weighted spacer
                        // that shares the column's leftover height.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        // The right padding is added only here, after the last column, inside the scrolled row.
        Spacer(modifier = Modifier.width(paddingRight))
    }
}
