package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The horizontal padding of a screen's content, provided by the fragment that hosts it. */
class ContentPadding(val horizontal: Dp)

/**
 * Without a provider, content gets no horizontal padding.
 */
val LocalPadding = staticCompositionLocalOf { ContentPadding(0.dp) }

/** The base spacing unit of a screen, provided by the screen that hosts it. */
class Dimens(val grid: Dp)

/**
 * Without a provider, the grid is 16.dp.
 */
val LocalDimens = staticCompositionLocalOf { Dimens(16.dp) }

/** The same base spacing, under the name the coupon history uses. */
typealias Spacing = Dimens

/**
 * This is the same local, not a copy, so providing LocalDimens also sets LocalSpacing.
 */
val LocalSpacing = LocalDimens
