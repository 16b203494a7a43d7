package app.ui

import androidx.compose.ui.graphics.Color

/** The colours the order screens read: the text and the pull-to-refresh spinner. */
class OrderColors(val text: Color = Color(0xFF333333), val primary: Color = Color(0xFFFFC107))

/**
 * Returns a new instance with the defaults on every call; nothing is read from the theme.
 */
fun appColors(): OrderColors = OrderColors()
