/*
 * Draws one clickable list row. Clicks on the whole box go through a ListItemClickHandler built
 * from onClick and this row's content. The container attributes supply an optional background
 * colour and padding. Inside, a full-width row lays out an optional left icon, the HTML structured
 * text, and an optional right icon.
 */
package app.screen.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.style.modifiers.applyPadding
import app.style.modifiers.optionalBackground
import app.ui.compose.ComposableHtmlRenderer
import app.ui.compose.IconView
import sc.stamp.briralix.data.screen.component.ListItem
import sc.stamp.briralix.data.screen.component.ListItemContent
import sc.stamp.briralix.data.screen.content.Destination

/**
 * Clickable comes first in the chain, so the click area also covers the background and padding
 * that follow it.
 */
@Composable
fun ListItemView(
    attributes: ListItem.Attributes,
    content: ListItemContent,
    onClick: (Destination) -> Unit,
    modifier: Modifier
) {

    // Build modifier pipeline
    val modifiers = modifier
        .clickable(onClick = ListItemClickHandler(onClick, content))
        .optionalBackground(
            attributes.listItemContainer.backgroundColor?.toColor(),
            RectangleShape
        )
        .applyPadding(attributes.listItemContainer.padding)




    Box(
        modifier = modifiers,
        contentAlignment = Alignment.Center
    ) {

        // The row fills the full width, so the text's weight(1f) pushes the right icon to the far
        // edge.
        Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // An icon is drawn only when the content has it and the attributes style it; if either
            // is null, the icon is skipped and the text takes its space.
            if(content.leftIcon != null && attributes.listItemContainer.leftIconStyle != null){

                IconView(
                    content.leftIcon,
                    attributes.listItemContainer.leftIconStyle,
                    null,
                    false
                )
            }


            // Structured text takes the space left between the icons
            ComposableHtmlRenderer.renderHtml(content.structuredText, Modifier.weight(1f))

             // The right icon uses the same two null checks as the left one.
             if(content.rightIcon != null && attributes.listItemContainer.rightIconStyle != null){
                 IconView(
                     content.rightIcon,
                     attributes.listItemContainer.rightIconStyle,
                     null,
                     false
                     )
             }
        }
    }
}
