/*
 * Shows RetryView for the stored items unless the first branch below is taken.
 */
package mitevel

import app.ui.compose.RetryView
import sc.stamp.briralix.data.PointTransaction

class LoadingItemLambda(
    val items: Q1.a_2<PointTransaction>
) : i7.m_2<U6.l_2>(3), h7.q_2<y.c_2, J.i_2, Int, U6.l_2> {
    override fun Y(item: y.c_2, composer: J.i_2, changed: Int): U6.l_2 {
        // Only bits 0x51 count: 16 may take the first branch, while 17 masks to 17 and always
        // reaches RetryView.
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.g()
        } else {
            J.C_2.a_5
            val transactions = Q1.a_2.e
            RetryView(items, null, composer, 70)
        }
        return U6.l_2.a
    }
}
