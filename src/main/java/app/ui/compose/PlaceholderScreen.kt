package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A dimmed full-screen cover with a progress indicator that swallows taps while work is pending.
 */
@Composable
fun showPlaceholder(modifier: Modifier?) {
    // The clickable with an empty handler and no indication consumes taps without a ripple, so
    // nothing beneath reacts. 0x66 is 102 of 255, which is black at 40% opacity.
    ProgressIndicator(
        (modifier ?: Modifier)
            .fillMaxSize()
            .background(Color(0x66000000))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
    )
}

/** The placeholder under the name the forms call it by. */
object PlaceholderScreen {
    /**
     * The full name is needed because an unqualified call would resolve to this member and call
     * itself.
     */
    @Composable
    fun showPlaceholder(modifier: Modifier?) = app.ui.compose.showPlaceholder(modifier)
}
