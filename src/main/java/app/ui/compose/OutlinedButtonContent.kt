/*
 * Draws the label of a row-based button in the given color at a fixed 10 sp font size, taking the
 * RowScope that the button's content slot provides.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

class OutlinedButtonContent(
    private val label: String,
    private val color: Color,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val fontSize = 10.sp
        Text(label, color = color, fontSize = fontSize)
    }
}
