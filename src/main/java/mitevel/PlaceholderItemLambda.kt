/*
 * Shows FullWidthProgress unless the first branch is taken; PlaceholderComposables wraps the
 * companion instance into placeholderContent.
 */
package mitevel

import app.ui.compose.FullWidthProgress

class PlaceholderItemLambda(arity: Int) : i7.m_2<U6.l_2>(arity), h7.q_2<y.c_2, J.i_2, Int, U6.l_2> {
    override fun Y(item: y.c_2, composer: J.i_2, changed: Int): U6.l_2 {
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.g()
        } else {
            J.C_2.a_5
            FullWidthProgress(null, composer, 6)
        }
        return U6.l_2.a
    }

    companion object {
        val instance = PlaceholderItemLambda(3)
    }
}
