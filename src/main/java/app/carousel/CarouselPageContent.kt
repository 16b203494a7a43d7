/*
 * Renders one pager page of a carousel by picking the component's content entry for that page and
 * drawing it with the composable that matches the component type. The page number is folded into
 * the contents list by modulo, so a pager with more pages than entries cycles through them. Pages
 * with no entry, and unmatched component types, render nothing.
 */
package app.carousel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screen.component.ClickableCard
import app.screen.component.ListItemView
import sc.stamp.briralix.data.screen.component.Banner
import sc.stamp.briralix.data.screen.component.BannerContent
import sc.stamp.briralix.data.screen.component.Card
import sc.stamp.briralix.data.screen.component.CardContent
import sc.stamp.briralix.data.screen.component.Component
import sc.stamp.briralix.data.screen.component.ListItem
import sc.stamp.briralix.data.screen.component.ListItemContent
import sc.stamp.briralix.data.screen.component.SearchBar
import sc.stamp.briralix.data.screen.component.SearchBarContent
import sc.stamp.briralix.data.screen.component.Text
import sc.stamp.briralix.data.screen.component.TextContent
import sc.stamp.briralix.data.screen.content.Destination

internal class CarouselPageContent(
    private val pageCount: Int,
    private val component: Component,
    private val onDestinationClick: (Destination) -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Wraps the page number into range, and pageCount must be non-zero or the modulo throws.
        // Example: pageCount 3 and page 7 give index 1.
        val index = page % pageCount
        // Returns without drawing when the index lies past the end of contents or the entry there
        // is null, so a pageCount larger than the contents size leaves blank pages.
        if (component.contents.getOrNull(index) == null) return
        // Each branch casts the entry to its component's content type, so a mismatched entry
        // throws ClassCastException. Every rendered page fills the full width.
        when (component) {
            is Banner -> {
                // Fully qualified so that the composable is called rather than the imported data
                // class of the same name.
                app.screen.component.Banner(
                    component.attributes,
                    component.contents[index] as BannerContent,
                    onDestinationClick,
                    modifier.fillMaxWidth(1f)
                )
            }

            is Card -> {
                ClickableCard(
                    component.attributes,
                    component.contents[index] as CardContent,
                    onDestinationClick,
                    modifier.fillMaxWidth(1f)
                )
            }

            is Text -> {
                app.screen.component.Text(
                    component.attributes,
                    component.contents[index] as TextContent,
                    onDestinationClick,
                    modifier.fillMaxWidth(1f)
                )
            }

            is ListItem -> {
                ListItemView(
                    component.attributes,
                    component.contents[index] as ListItemContent,
                    onDestinationClick,
                    modifier.fillMaxWidth(1f)
                )
            }

            is SearchBar -> {
                app.screen.component.SearchBar(
                    component.attributes,
                    component.contents[index] as SearchBarContent,
                    onDestinationClick,
                    modifier.fillMaxWidth(1f)
                )
            }

            else -> {}
        }
    }
}
