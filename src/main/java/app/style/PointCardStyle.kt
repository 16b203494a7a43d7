/*
 * Default colours and text styles for the point card screens, each held in a static composition
 * local so that a host can provide other values for a subtree, and readers take them through
 * current.
 */
package app.style

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The colours the point card screens read through AppColors.current. */
data class CardColors(
    val text: Color = Color(0xFF333333),
    val primary: Color = Color(0xFFE53935),
)

/** The text styles the point card screens read through LocalTypography.current. */
data class CardTypography(
    val label: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    val bodyText: TextStyle = TextStyle(fontSize = 12.sp),
    val accentText: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, color = Color(0xFFE53935)),
    val pointValue: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val pointUnit: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    val rankName: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
)

/**
 * Changing a static local's provided value recomposes the whole subtree under its provider.
 * Without any provider, readers get a default CardColors.
 */
val AppColors = staticCompositionLocalOf { CardColors() }

/**
 * Like AppColors: readers outside any provider get the default CardTypography.
 */
val LocalTypography = staticCompositionLocalOf { CardTypography() }
