/*
 * Draws a colored header by building a ScaffoldContentLambda from the color, modifier, click
 * handler and text.
 */
package app.ui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

// Header content is laid out without the minimum interactive size enforcement.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColoredHeader(
    text: String,
    color: Long,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The lambda is invoked directly with the current composer, so what it emits composes
        // inside the provider above and inherits its setting.
        ScaffoldContentLambda(color, modifier, onClick, text, 1).invoke(currentComposer, 0)
    }
}
