package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The horizontal padding of a screen's content, provided by the fragment that hosts it. */
class ContentPadding(val horizontal: Dp)

val LocalPadding = staticCompositionLocalOf { ContentPadding(0.dp) }
