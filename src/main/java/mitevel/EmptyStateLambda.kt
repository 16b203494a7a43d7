package mitevel

/**
 * Arity 2 matches the composer and changed-flags parameters of invoke.
 */
class EmptyStateLambda(arity: Int) : i7.m_2<U6.l_2>(arity), h7.p_2<J.i_2, Int, U6.l_2> {
    override fun invoke(composer: J.i_2, changed: Int): U6.l_2 {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.g()
        } else {
            J.C_2.a_5
            PointTransactionContent.PointTransactionScreen(null, composer, 48)
        }
        return U6.l_2.a
    }

    companion object {
        val instance = EmptyStateLambda(2)
    }
}
