/*
 * Draws a text button labelled with the message, reusing ButtonOrItemContent kind 0 for the label.
 */
package app.ui.compose

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

class DialogMessageContent(
    private val onClick: (() -> Unit)?,
    private val message: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val callback = onClick
        // A null onClick falls back to NoOpLambda, so the button still renders and a tap does
        // nothing.
        TextButton(onClick = callback ?: NoOpLambda, content = ButtonOrItemContent(0, message))
    }
}
