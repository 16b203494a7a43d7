/*
 * Supplies the placement step for TwoPaneLayoutPolicy, positioning the two placeables it has just
 * measured.
 */
package app.ui.compose

import androidx.compose.ui.layout.Placeable

// Places the divider directly below the text.
class LayoutBlock(
    private val text: Placeable,
    private val divider: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            text.place(0, 0)
            // Offsetting by the text height matches the layout height of text plus divider, so the
            // divider ends at the bottom edge.
            divider.place(0, text.height)
        }
    }
}
