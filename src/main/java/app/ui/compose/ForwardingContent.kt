/*
 * Adapts HeaderComponents.ColoredHeader into a no-argument composable lambda by capturing its
 * text, color, click handler and modifier, which are forwarded unchanged on each invocation.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ForwardingContent(
    private val text: String,
    private val color: Color,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HeaderComponents.ColoredHeader(text, color, onClick, modifier)
    }
}
