/*
 * Builds the padded body around PagingContent: a refresh state made from refreshing and the items,
 * a box whose modifier uses that state and the padding, and a refresh indicator aligned inside the
 * box. Indicator colors come from the dark-mode flag and the context, both read from the composer.
 */
package mitevel

import android.content.Context
import s7.H_2
import sc.stamp.briralix.data.PointTransaction
import support.getPrimaryColor
import support.getSecondaryColor
import support.getToolbarColor
import theme.AppTheme

class PointsScaffoldLambda(
    val refreshing: Boolean,
    val items: Q1.a_2<PointTransaction>
) : i7.m_2<U6.l_2>(3), h7.q_2<x.q0_2, J.i_2, Int, U6.l_2> {
    override fun Y(padding: x.q0_2, composer: J.i_2, changed: Int): U6.l_2 {
        // When bits 0xe are empty, 4 or 2 is merged in from composer.D(padding), and the result
        // masked by 0x5b must equal 18. For example, changed 16 with D false gives 18 and may take
        // the first branch, while changed 0 gives 2 and renders.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.D(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.x()) {
            composer.g()
        } else {
            J.C_2.a_5
            val refreshAction = E.h_2(1, items)
            val refreshPagingState = H_2.L(refreshing, refreshAction, composer)
            val companion = androidx.compose.ui.e_2.a_2.x
            val mod = androidx.compose.foundation.layout.e_2.e(H.n_2.a(companion, refreshPagingState), padding)

            // Box layout emitted inline
            composer.h(733328855)
            val measurePolicy = x.j_2.c(U.a_2.a_3.a, false, composer)
            composer.h(-1323940314)
            val compositeKeyHash = composer.y()
            val localMap = composer.q()
            val nodeFactory = o0.e_2.a_2.b_4
            val skippableUpdate = m0.v_2.b(mod)
            // Requires composer.C() to be a J.d_2; otherwise E5.f_2.o() runs and a
            // NullPointerException ends the call.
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
            val setCompositeKeyHash = o0.e_2.a_2.i
            // The hash captured before the node was set up is handed on only when composer.p() is
            // true or composer.i() no longer matches it.
            if (composer.p() || composer.i() != compositeKeyHash) {
                A6.u_2.g(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            A6.v_2.h(0, skippableUpdate, J.T0_2(composer), composer, 2058660585)

            val boxScope = androidx.compose.foundation.layout.c_2.a
            val content = PointTransactionContent
            val pagingItems = this.items
            // With actionKind 0 this reference calls f() on pagingItems when invoked, so that is
            // the action PagingContent receives.
            val refresh = ViewModelActionReference(0, pagingItems, Q1.a_2::class.java, "refresh", "refresh()V", 0, 0)
            val fillModifier = androidx.compose.foundation.layout.f_2.d(companion)
            Q1.a_2.e
            content.PagingContent(pagingItems, refresh, fillModifier, composer, 3464)

            val context = composer.G(androidx.compose.ui.platform.O_2.b_4) as Context
            val isDarkMode = composer.G(androidx.compose.ui.platform.r0_2.a_5) as Boolean
            Z.r_2.j
            AppTheme.values()

            B0.l_2.f(4283256141L)
            B0.l_2.f(4289967027L)
            B0.l_2.f(4288716960L)
            B0.l_2.f(4281545523L)
            B0.l_2.f(4288059030L)
            B0.l_2.f(4291546059L)
            B0.l_2.f(4293388263L)
            B0.l_2.f(4294111986L)

            if (!isDarkMode) {
                B0.l_2.d(getToolbarColor(context))
            }

            // Dark mode uses a fixed color and light mode uses the primary color from the context;
            // this value is what the indicator receives.
            val progressColor = if (isDarkMode) {
                B0.l_2.f(4294198070L)
            } else {
                B0.l_2.d(getPrimaryColor(context))
            }

            if (isDarkMode) {
                B0.l_2.f(4281545523L)
            } else {
                B0.l_2.d(getSecondaryColor(context))
            }

            val indicatorModifier = boxScope.a(U.a_2.a_3.b)
            // Receives the same refreshing flag and the same state that built the box modifier, so
            // the indicator and the modifier share one state.
            H.i_2.a(
                refreshing,
                refreshPagingState,
                indicatorModifier,
                0L,
                progressColor,
                false,
                composer,
                64
            )
            D.G_2.f(composer)
        }
        return U6.l_2.a
    }
}
