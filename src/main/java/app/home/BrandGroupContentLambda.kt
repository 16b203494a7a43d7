/*
 * Draws the owner's brand group at full width with 8dp of top padding, or none when hideTopPadding
 * is set, and sends link clicks to a LinkClickHandler for that owner.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BrandGroupContent(owner: BrandGroupItem) {
    HomeBrandGroupRenderer.renderBrandGroup(
        owner.brandGroup,
        LinkClickHandler(owner),
        Modifier.fillMaxWidth().padding(top = if (owner.hideTopPadding) 0.dp else 8.dp)
    )
}
