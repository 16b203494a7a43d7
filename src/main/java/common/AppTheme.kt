package common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/** The app's Material theme around a screen's content, as theme.ScaffoldHost applies it. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // lightColors() with no arguments gives Material's default light palette, not colours of the
    // app's own.
    MaterialTheme(colors = lightColors(), content = content)
}
