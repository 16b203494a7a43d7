/*
 * Chooses a card layout from the container direction, giving it the image's computed width; each
 * reverse direction uses the same layout as its base direction.
 */
package app.screen.component

import androidx.compose.runtime.Composable
import sc.stamp.briralix.data.screen.attribute.Direction
import sc.stamp.briralix.data.screen.component.Card
import sc.stamp.briralix.data.screen.component.CardContent

@Composable
fun CardDirectionLambda(
    attributes: Card.Attributes,
    content: CardContent
) {
    val imageWidth = attributes.imageContainer.image.size.computedWidth
    when (attributes.cardContainer.direction) {
        Direction.ROW, Direction.ROW_REVERSE -> CardColumnLayout(attributes, content, imageWidth)
        Direction.COLUMN, Direction.COLUMN_REVERSE -> CardRowLayout(attributes, content, imageWidth)
    }
}
