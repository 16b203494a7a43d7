/*
 * An outlined Material button whose label takes the button text style from the app's typography.
 */
package app.ui.compose

import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.LocalAppTypography

/** A bordered button with a text label. */
@Composable
fun OutlineButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // The style is read from the composition local, so a theme set higher up decides it.
        Text(text = text, style = LocalAppTypography.current.button)
    }
}
