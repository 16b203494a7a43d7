/*
 * Re-invokes PagingContent with the stored items, click action and modifier, passing changedFlags
 * with its lowest bit set.
 */
package mitevel

import sc.stamp.briralix.data.PointTransaction

class TransactionItemRecomposer(
    val content: PointTransactionContent,
    val items: Q1.a_2<PointTransaction>,
    onClick: ViewModelActionReference,
    val modifier: androidx.compose.ui.e_2,
    val changedFlags: Int
) : i7.m_2<U6.l_2>(2), h7.p_2<J.i_2, Int, U6.l_2> {
    /**
     * The field is typed as the general action, but the constructor accepts only
     * ViewModelActionReference, so the cast back in invoke holds.
     */
    val onClick: h7.a_2<U6.l_2> = onClick

    override fun invoke(composer: J.i_2, changed: Int): U6.l_2 {
        val flags = J.m1_2.b(changedFlags or 1)
        content.PagingContent(items, onClick as ViewModelActionReference, modifier, composer, flags)
        return U6.l_2.a
    }
}
