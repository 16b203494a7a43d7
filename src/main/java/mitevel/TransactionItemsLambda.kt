/*
 * Item lambda for an indexed list. It takes the transaction at index from pagingItems and draws
 * TransactionItem with a modifier built from 20f. It then reads the context and the dark-mode flag
 * from the composer, evaluates the theme colors and calls G.m0_2.a with toolbarIconColor.
 */
package mitevel

import android.content.Context
import sc.stamp.briralix.data.PointTransaction
import support.getPrimaryColor
import support.getSecondaryColor
import support.getToolbarColor
import theme.AppTheme

class TransactionItemsLambda(
    val pagingItems: Q1.a_2<PointTransaction>
) : i7.m_2<U6.l_2>(4), h7.r_2<y.c_2, Int, J.i_2, Int, U6.l_2> {
    override fun Q0(items: y.c_2, index: Int, composer: J.i_2, changed: Int): U6.l_2 {
        // When bits 0x70 are empty, 32 or 16 is merged in from composer.k(index), and the result
        // masked by 0x2d1 must equal 144. For example, changed 128 with k false gives 144, while
        // changed 0 gives 16 and renders.
        if (((if ((changed and 0x70) == 0) changed or (if (composer.k(index)) 32 else 16) else changed) and 0x2d1) == 144 && composer.x()) {
            composer.g()
        } else {
            J.C_2.a_5
            // A null entry draws nothing for this index: neither the row nor the later G.m0_2.a
            // call runs.
            val transaction = pagingItems.c(index)
            if (transaction != null) {
                PointTransactionContent.TransactionItem(
                    transaction,
                    androidx.compose.foundation.layout.e_2.f(androidx.compose.ui.e_2.a_2.x, 20f),
                    composer,
                    440
                )

                val context = composer.G(androidx.compose.ui.platform.O_2.b_4) as Context
                val isDarkMode = composer.G(androidx.compose.ui.platform.r0_2.a_5) as Boolean
                Z.r_2.j
                AppTheme.values()

                // Theme colors are evaluated, only the divider color is used
                B0.l_2.f(4283256141L)
                B0.l_2.f(4289967027L)
                B0.l_2.f(4288716960L)
                B0.l_2.f(4281545523L)
                B0.l_2.f(4288059030L)
                B0.l_2.f(4291546059L)
                val toolbarIconColor = B0.l_2.f(4293388263L)
                B0.l_2.f(4294111986L)

                if (!isDarkMode) {
                    B0.l_2.d(getToolbarColor(context))
                }

                if (isDarkMode) {
                    B0.l_2.f(4294198070L)
                } else {
                    B0.l_2.d(getPrimaryColor(context))
                }

                if (isDarkMode) {
                    B0.l_2.f(4281545523L)
                } else {
                    B0.l_2.d(getSecondaryColor(context))
                }

                // Runs after TransactionItem, once per non-null entry, using toolbarIconColor.
                G.m0_2.a(null, toolbarIconColor, 0f, 0f, composer, 384, 9)
            }
        }
        return U6.l_2.a
    }
}
