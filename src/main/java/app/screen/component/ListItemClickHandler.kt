/*
 * Adapts a click callback into a no-argument function that passes the list item's destination to
 * it.
 */
package app.screen.component

import sc.stamp.briralix.data.screen.component.ListItemContent
import sc.stamp.briralix.data.screen.content.Destination

class ListItemClickHandler(
    private val onClick: (Destination) -> Unit,
    private val content: ListItemContent,


    ) : () -> Unit {
    override fun invoke() {
        onClick.invoke(content.destination)
    }
}
