/*
 * Calls H_2.a with PointsComposables.emptyStateContent as content unless the first branch is
 * taken; the companion holds one shared arity-2 instance.
 */
package mitevel

import s7.H_2

class LoadingStateLambda(arity: Int) : i7.m_2<U6.l_2>(arity), h7.p_2<J.i_2, Int, U6.l_2> {
    override fun invoke(composer: J.i_2, changed: Int): U6.l_2 {
        // Mask 0xb: changed 2 may take the first branch, while 3 masks to 3 and calls H_2.a.
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.g()
        } else {
            J.C_2.a_5
            H_2.a(
                null,
                false,
                false,
                null,
                PointsComposables.emptyStateContent,
                composer,
                24576
            )
        }
        return U6.l_2.a
    }

    companion object {
        val instance = LoadingStateLambda(2)
    }
}
