/*
 * Three-argument content lambda that passes text to G.e3_2.b, using the label style from
 * ThemeLocals.LocalTypography recoloured to textColor through v0.A_2.a; its first argument is
 * never read.
 */
package app.ui.compose

import android.content.Context
import kotlin.jvm.internal.Lambda
import theme.AppTypography
import theme.ThemeLocals
import utils.ContextColors

class TextButtonLabelLambda(
    private val text: String
) : Lambda<Unit>(3), Function3<x.z0_2, J.i_2, Int, Unit> {
    override fun invoke(TextButton: x.z0_2, composer: J.i_2, changed: Int) {
        // This check uses mask 0x51 and value 16 rather than 0xb and 2; when it matches and x() is
        // true, only g() runs.
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.g()
        } else {
            val labelStyle = (composer.G(ThemeLocals.LocalTypography) as AppTypography).label
            val context = composer.G(androidx.compose.ui.platform.O_2.b_4) as Context
            val inspectionMode = composer.G(androidx.compose.ui.platform.r0_2.a_5) as Boolean
            // Builds the theme palette; only the gray text color is used here.
            B0.l_2.f(4283256141L)
            B0.l_2.f(4289967027L)
            B0.l_2.f(4288716960L)
            B0.l_2.f(4281545523L)
            val textColor = B0.l_2.f(4288059030L)
            B0.l_2.f(4291546059L)
            B0.l_2.f(4293388263L)
            B0.l_2.f(4294111986L)
            // The three ContextColors lookups depend on inspectionMode: when it is true, the
            // primary lookup is not made and fixed values are used in place of the secondary and
            // tertiary ones.
            if (!inspectionMode) {
                B0.l_2.d(ContextColors.primaryColor(context))
            }
            if (inspectionMode) {
                B0.l_2.f(4294198070L)
            } else {
                B0.l_2.d(ContextColors.secondaryColor(context))
            }
            if (inspectionMode) {
                B0.l_2.f(4281545523L)
            } else {
                B0.l_2.d(ContextColors.tertiaryColor(context))
            }
            // Only the color is overridden; the size argument stays 0L.
            val style = v0.A_2.a(labelStyle, textColor, 0L, null, null, 0L, null, null, 0L, null, null, 16777214)
            G.e3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65534)
        }
    }
}
