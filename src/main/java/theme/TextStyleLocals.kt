package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/** The buttons' text styles: primary (filled) and secondary, from the app's typography. */
class ButtonTextStyles(
    val primary: TextStyle = AppTheme.typography.primaryButton,
    val secondary: TextStyle = AppTheme.typography.secondaryButton,
)

/**
 * Without a provider, the buttons use AppTheme's primaryButton and secondaryButton styles, both
 * 16.sp bold.
 */
val LocalButtonTextStyles = staticCompositionLocalOf { ButtonTextStyles() }

/** The text styles (body, caption …) under the name the forms read them by: the app's typography. */
val LocalTextStyles: ProvidableCompositionLocal<AppTypography> get() = LocalAppTypography
