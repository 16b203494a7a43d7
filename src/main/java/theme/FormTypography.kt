package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** Text styles of the forms' headers and notes, and the forms' colours, from the app theme. */
class HeaderTypography(
    val title: TextStyle = AppTheme.typography.headline,
    val note: TextStyle = TextStyle(fontSize = 11.sp),
)

/**
 * notice is a fixed colour; accent follows AppTheme.colors.accent.
 */
class FormColors(
    val notice: Color = Color(0xFFE53935),
    val accent: Color = AppTheme.colors.accent,
)

/**
 * Each call builds new instances whose defaults are read from AppTheme.
 */
fun headerTypography(): HeaderTypography = HeaderTypography()

fun bodyTypography(): AppTypography = AppTheme.typography

fun themeColors(): FormColors = FormColors()
