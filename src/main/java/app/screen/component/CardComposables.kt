/*
 * Draws a card as a clickable rounded surface with optional shadow, background and border, holding
 * an image, a spacer and HTML-rendered text. CardRowLayout stacks these parts vertically in a
 * Column, and CardColumnLayout places them side by side in a Row. Both layouts pass their
 * modifiers to CardMainContent, which emits the three parts in order, or in reverse for reversed
 * directions. The image position attribute sets the cross-axis alignment in both layouts.
 */
package app.screen.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.graphics.util.applyDropShadow
import app.style.modifiers.applyPadding
import app.style.modifiers.optionalBackground
import app.ui.compose.ImageComposables.AttributedImage
import app.ui.compose.ComposableHtmlRenderer
import sc.stamp.briralix.data.screen.attribute.Direction
import sc.stamp.briralix.data.screen.attribute.Position
import sc.stamp.briralix.data.screen.component.Card
import sc.stamp.briralix.data.screen.component.CardContent
import sc.stamp.briralix.data.screen.content.Destination

/**
 * Image width in CardColumnLayout when no height is given.
 */
private val DefaultCardWidth: Dp = 80.dp

@Composable
fun ClickableCard(
    attributes: Card.Attributes,
    content: CardContent,
    onClick: (Destination) -> Unit,
    modifier: Modifier,
    ) {
    // The same shape is used for the clip and the Surface, so the background, border and clipped
    // content share the corner radius.
    val shape = RoundedCornerShape(attributes.cardContainer.cornerRadius.dp)
    // The handler is rebuilt only when onClick or content changes, so recompositions with the same
    // inputs keep one clickable target.
    val cardClickHandler = remember(onClick, content) { CardClickHandler(onClick, content) }
    val cardModifier = modifier
        .clickable(
            onClick = cardClickHandler,
        )
        .applyDropShadow(attributes.cardContainer.dropShadow, attributes.cardContainer.cornerRadius.dp)
        .clip(shape)

    // With no background color set, the theme's surface color is used; with no border set, border
    // is null.
    Surface(
        modifier = cardModifier,
        shape = shape,
        color = attributes.cardContainer.backgroundColor?.toColor()
            ?: MaterialTheme.colors.surface,
        border = attributes.cardContainer.border?.let {
            BorderStroke(
                width = it.width.dp,
                color = it.color.toColor()
            )
        }
    ) {
        // The card's direction picks the layout.
        CardDirectionLambda(attributes, content)
    }
}

@Composable
private fun CardMainContent(
    attributes: Card.Attributes,
    content: CardContent,
    imageModifier: Modifier,
    spacerModifier: Modifier,
    textModifier: Modifier,
) {
    // Only ROW_REVERSE and COLUMN_REVERSE flip the order; any other direction keeps image, spacer,
    // text.
    val reverse = listOf(Direction.ROW_REVERSE, Direction.COLUMN_REVERSE)
        .contains(attributes.cardContainer.direction)

    // Holding the parts as lambdas lets one list serve both orders without repeating the calls;
    // for example, COLUMN_REVERSE emits text, then the spacer, then the image.
    listOf<@Composable () -> Unit>(
        {
            CardImage(
                attributes.imageContainer,
                content.imageUrl,
                imageModifier
            )
        },
        { Spacer(spacerModifier) },
        {
            CardText(
                attributes.textContainer,
                content.structuredText,
                textModifier,
            )
        }
    )
        // reversed directions emit the parts in opposite order
        .run { if (reverse) reversed().forEach { it() } else forEach { it() } }
}

@Composable
fun CardRowLayout(
    attributes: Card.Attributes,
    content: CardContent,
    width: Dp?,
) {
    // The when is an expression, so it must name every Position; adding a constant fails to
    // compile until both layouts map it.
    Column(
        Modifier
            .fillMaxWidth(1f) // fill parent
            .applyPadding(attributes.cardContainer.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = when (attributes.imageContainer.position) {
            // On the vertical axis, positions without a left or right side centre the parts
            // horizontally.
            Position.TOP,
            Position.TOP_CENTER,
            Position.BOTTOM,
            Position.BOTTOM_CENTER,
            Position.CENTER
            -> Alignment.CenterHorizontally
            Position.TOP_LEFT,
            Position.BOTTOM_LEFT,
            Position.LEFT,
            Position.LEFT_MIDDLE -> Alignment.Start
            Position.TOP_RIGHT,
            Position.BOTTOM_RIGHT,
            Position.RIGHT,
            Position.RIGHT_MIDDLE -> Alignment.End
        }
    ) {
        // With a null width the image fills the card's width. The gap becomes vertical space
        // between image and text.
        CardMainContent(
            attributes,
            content,
            imageModifier =
            width?.let { Modifier.width(it) }
                ?: Modifier.fillMaxWidth(1f),
            spacerModifier =
            Modifier.height(attributes.cardContainer.gap.dp),

            textModifier = Modifier.fillMaxWidth(1f)
        )
    }
}

/**
 * The height argument sets the image's width here, falling back to DefaultCardWidth when it is
 * null.
 */
@Composable
fun CardColumnLayout(
    attributes: Card.Attributes,
    content: CardContent,
    height: Dp?,
) {
    Row(
        Modifier
            .fillMaxWidth(1f) // fill parent
            .applyPadding(attributes.cardContainer.padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = when (attributes.imageContainer.position) {
            // Top positions pin every part to the row's top edge; bottom positions pin them to the
            // bottom.
            Position.TOP,
            Position.TOP_LEFT,
            Position.TOP_CENTER,
            Position.TOP_RIGHT
                -> Alignment.Top
            Position.BOTTOM,
            Position.BOTTOM_LEFT,
            Position.BOTTOM_CENTER,
            Position.BOTTOM_RIGHT
                -> Alignment.Bottom
            // Side and centre positions centre the parts vertically.
            Position.LEFT,
            Position.LEFT_MIDDLE,
            Position.RIGHT,
            Position.RIGHT_MIDDLE,
            Position.CENTER
                -> Alignment.CenterVertically
        }
    ) {
        // The text's weight of 1 gives it whatever width remains after the image and the gap.
        CardMainContent(
            attributes,
            content,
            imageModifier =
            Modifier.width(height ?: DefaultCardWidth),
            spacerModifier =
            Modifier.width(attributes.cardContainer.gap.dp),

            textModifier = Modifier.weight(1f)
        )
    }
}


@Composable
private fun CardImage(
    container: Card.ImageContainer,
    imageUrl: String,
    modifier: Modifier,
) {
    AttributedImage(
        imageUrl = imageUrl,
        imageAttributes = container.image,
        modifier = modifier,
        false
    )
}

@Composable
private fun CardText(
    container: Card.TextContainer,
    text: String,
    modifier: Modifier,
) {
    // The background is applied before the border, and both use square corners, whatever the
    // card's radius.
    var newModifier = modifier
        .optionalBackground(container.backgroundColor?.toColor(), RectangleShape)
    container.border?.also { border ->
        if (border.width.dp != 0.dp) {
            newModifier = newModifier.border(
                width = border.width.dp,
                color = border.color?.toColor() ?: Color.Black,
                shape = RoundedCornerShape(0.dp)
            )
        }
    }
    // The text string is treated as HTML markup.
    ComposableHtmlRenderer.renderHtml(text, newModifier)
}
