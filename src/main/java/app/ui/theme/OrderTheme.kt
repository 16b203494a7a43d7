package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.style.withLetterSpacing as letterSpacing
import app.style.withLineHeight as lineHeight

/** The typography the order history reads, the app's own. */
val LocalAppTypography = theme.LocalAppTypography

/** The colours the order history reads. */
class AppColors(val primaryText: Color = Color(0xFF333333), val divider: Color = Color(0xFFE7E7E7))

/**
 * Builds a new AppColors with the defaults on every call. Nothing is read from a theme.
 */
fun appColors(): AppColors = AppColors()

/**
 * The renamed imports let these forward to app.style without calling themselves.
 */
fun TextStyle.withLineHeight(multiplier: Float): TextStyle = lineHeight(multiplier)

fun TextStyle.withLetterSpacing(em: Float): TextStyle = letterSpacing(em)
