/*
 * Keeps one shared set of colours, typography and message text styles in the AppTheme object.
 * Plain getter functions hand these out, and so does a static composition local whose default is
 * that same typography. AppColors, AppTypography and AppTextStyles are data classes with defaults,
 * so they compare by value and can be copied with changes.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The app's colors and text styles for Compose screens.
 */
object AppTheme {
    /**
     * appColors() and colors() both return this one instance, so every caller sees the same
     * palette.
     */
    val colors = AppColors()
    val typography = AppTypography()
    val textStyles = AppTextStyles()
}

/** The typography screens read through LocalAppTypography.current. */
val LocalAppTypography = staticCompositionLocalOf { AppTheme.typography }

fun appColors(): AppColors = AppTheme.colors

fun colors(): AppColors = AppTheme.colors

fun typography(): AppTypography = AppTheme.typography

/**
 * textPrimary and textSecondary default to the same values as text and subText.
 */
data class AppColors(
    val text: Color = Color(0xFF333333),
    val subText: Color = Color(0xFF888888),
    val hint: Color = Color(0xFFAAAAAA),
    val border: Color = Color(0xFFE0E0E0),
    val accent: Color = Color(0xFFFFC107),
    val textPrimary: Color = Color(0xFF333333),
    val textSecondary: Color = Color(0xFF888888),
)

/**
 * The secondary constructor scales only headline, title, body, caption and bodyLarge; label, the
 * button styles and code keep their defaults. With 16.sp it gives 20, 16, 14, 12 and 16 sp,
 * matching every default, so AppTypography(16.sp) equals AppTypography().
 */
data class AppTypography(
    val headline: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val label: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val primaryButton: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val secondaryButton: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp),
    val code: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp),
) {
    /** Text styles around one base size: the body at [baseSize], the rest in step with it. */
    constructor(baseSize: TextUnit) : this(
        headline = TextStyle(fontSize = baseSize * 1.25f, fontWeight = FontWeight.Bold),
        title = TextStyle(fontSize = baseSize, fontWeight = FontWeight.Bold),
        body = TextStyle(fontSize = baseSize * 0.875f),
        caption = TextStyle(fontSize = baseSize * 0.75f),
        bodyLarge = TextStyle(fontSize = baseSize),
    )
}

data class AppTextStyles(
    val message: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
)
