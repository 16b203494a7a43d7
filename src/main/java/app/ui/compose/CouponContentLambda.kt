/*
 * Content lambda for a coupon panel that, unless the check at its top holds, passes the title,
 * subtitle, an ActionButton and a dismiss control into one group, in that order, with typography
 * read from ThemeLocals.LocalTypography. Both click callbacks are only forwarded and never called
 * here.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import theme.AppTypography
import theme.ThemeLocals

class CouponContentLambda(
    private val title: String,
    private val subtitle: String,
    private val actionText: String,
    private val onActionClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val dismissText: String
) : Lambda<Unit>(2), Function2<J.i_2, Int, Unit> {
    override fun invoke(composer: J.i_2, changed: Int) {
        // Content is produced only when this check fails; the masked value is 2 for changed = 2 or
        // 6, and then the x() result alone decides whether g() runs instead.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.g()
        } else {
            val alignment = U.a_2.a_3.k
            composer.h(-483455358)
            val modifier = androidx.compose.ui.e_2.a_2.x
            val measurePolicy = x.p_2.a(x.d_2.c, alignment, composer)
            composer.h(-1323940314)
            val compoundKey = composer.y()
            val localMap = composer.q()
            val nodeFactory = o0.e_2.a_2.b_4
            val content = m0.v_2.b(modifier)
            // The content below runs only when composer.C() is a J.d_2; any other value ends in
            // E5.f_2.o() followed by a NullPointerException.
            if (composer.C() !is J.d_2) {
                E5.f_2.o()
                throw NullPointerException()
            }
            composer.w()
            if (composer.p()) {
                composer.c(nodeFactory)
            } else {
                composer.r()
            }
            L4.b_2.l(composer, o0.e_2.a_2.f_4, measurePolicy)
            L4.b_2.l(composer, o0.e_2.a_2.e_4, localMap)
            val setCompoundKey = o0.e_2.a_2.i
            // The compound key is set when p() is true or when i() no longer equals the key read
            // from y() earlier.
            if (composer.p() || composer.i() != compoundKey) {
                A6.u_2.g(compoundKey, composer, compoundKey, setCompoundKey)
            }
            A6.v_2.h(0, content, J.T0_2(composer), composer, 2058660585)
            val typographyLocal = ThemeLocals.LocalTypography
            val titleStyle = (composer.G(typographyLocal) as AppTypography).title
            val titleModifier = androidx.compose.foundation.layout.f_2.e(modifier, 1.0f)
            val centered = G0.h_2(3)
            G.e3_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 48, 0, 65020)
            A1.d_2.i(composer, androidx.compose.foundation.layout.f_2.g(modifier, 15f))
            val bodyStyle = (composer.G(typographyLocal) as AppTypography).body
            val subtitleModifier = androidx.compose.foundation.layout.f_2.e(modifier, 1.0f)
            G.e3_2.b(subtitle, subtitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                bodyStyle, composer, 48, 0, 65532)
            A1.d_2.i(composer, androidx.compose.foundation.layout.f_2.g(modifier, 20f))
            val buttonStyle = (composer.G(typographyLocal) as AppTypography).button
            // The button modifier is the same 1.0f-fraction modifier the texts use, wrapped once
            // more with 50f.
            val buttonModifier = androidx.compose.foundation.layout.f_2.g(
                androidx.compose.foundation.layout.f_2.e(modifier, 1.0f),
                50f
            )
            ActionButtons.ActionButton(actionText, onActionClick, buttonModifier, buttonStyle, false, composer, 3078, 16)
            A1.d_2.i(composer, androidx.compose.foundation.layout.f_2.g(modifier, 10f))
            val dismissModifier = androidx.compose.foundation.layout.f_2.e(modifier, 1.0f)
            // dismissText is held in a TextButtonLabelLambda, wrapped with a fixed key through
            // Q.d_2.b, and handed to G.H_2.c together with onDismissClick.
            val label = Q.d_2.b(composer, 1954624644, TextButtonLabelLambda(dismissText))
            G.H_2.c(onDismissClick, dismissModifier, null, null, label, composer, 805306416, 508)
            D.G_2.f(composer)
        }
    }
}
