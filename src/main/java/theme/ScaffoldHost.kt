package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The host of every Compose screen: the app's Material theme and a Scaffold, with a top bar only
 * when a title is given. The content receives the Scaffold's inner padding.
 */
@Composable
fun ScaffoldHost(
    title: String? = null,
    darkTheme: Boolean = false,
    transparentBackground: Boolean = false,
    topBarActions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    // Material's stock palette, light or dark as darkTheme picks; AppTheme's colours are not
    // passed in here.
    MaterialTheme(colors = if (darkTheme) darkColors() else lightColors()) {
        // A transparent background lets what lies behind the host show through. Otherwise the
        // background follows the chosen palette.
        Scaffold(
            topBar = {
                if (title != null) {
                    // topBarActions shows only with a title; without a title there is no bar to
                    // hold them.
                    TopAppBar(title = { Text(title) }, actions = topBarActions ?: {})
                }
            },
            backgroundColor = if (transparentBackground) Color.Transparent else MaterialTheme.colors.background,
            content = content
        )
    }
}
