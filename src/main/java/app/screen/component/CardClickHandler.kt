/*
 * Adapts onClick and card content into a no-argument function that passes the content's
 * destination to onClick.
 */
package app.screen.component

import sc.stamp.briralix.data.screen.component.CardContent
import sc.stamp.briralix.data.screen.content.Destination

class CardClickHandler(
    private val onClick: (Destination) -> Unit,
    private val content: CardContent
) : () -> Unit {
    override fun invoke() {
        val destination = content.destination
        onClick(destination)
    }

}
