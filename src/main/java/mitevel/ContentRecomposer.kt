/*
 * Re-invokes PointsHeader on the stored content with the stored modifier, ignoring the incoming
 * changed value and passing changedFlags with its lowest bit set, e.g. 6 becomes 7.
 */
package mitevel

class ContentRecomposer(
    val content: PointTransactionContent,
    val modifier: androidx.compose.ui.e_2,
    val changedFlags: Int
) : i7.m_2<U6.l_2>(2), h7.p_2<J.i_2, Int, U6.l_2> {
    override fun invoke(composer: J.i_2, changed: Int): U6.l_2 {
        val flags = J.m1_2.b(changedFlags or 1)
        content.PointsHeader(modifier, composer, flags)
        return U6.l_2.a
    }
}
