/*
 * Supplies painters for composables, substituting a DotPainter with default colors when running in
 * inspection mode.
 */
package app.stamps

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import c0.c_2

@Composable
fun rememberPainterOrContent(content: () -> c_2?): c_2? =
    if (LocalInspectionMode.current) DotPainter(
        DotPainter.DEFAULT_START_COLOR, DotPainter.DEFAULT_END_COLOR
    ) else content()

/**
 * Outside inspection mode NullContent yields null, so content() is called only then.
 */
@Composable
fun rememberPainterOrFallback(content: () -> c_2?): c_2? =
    rememberPainterOrContent(NullContent) ?: content()
