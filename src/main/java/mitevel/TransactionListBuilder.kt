/*
 * Fills lazyColumn with one entry per item drawn by TransactionItemsLambda, then adds at most one
 * footer chosen from items.e().c.
 */
package mitevel

import sc.stamp.briralix.data.PointTransaction

class TransactionListBuilder(
    val items: Q1.a_2<PointTransaction>
) : i7.m_2<U6.l_2>(1), h7.l_2<y.D_2, U6.l_2> {
    override fun invoke(lazyColumn: y.D_2): U6.l_2 {
        lazyColumn.a(
            items.d(),
            L1.v_2(null, 1, items),
            B0.G_2.G(items),
            Q.d_2.c(
                232523381,
                TransactionItemsLambda(items),
                true
            )
        )

        val state = items.e().c
        // State P1.D_2.b_2.b gives the placeholder and a P1.D_2.a_2 state gives LoadingItemLambda;
        // a P1.D_2.c_2 state or any other state adds no footer.
        if (state == P1.D_2.b_2.b) {
            // Use pre-compiled placeholder item
            lazyColumn.b(null, null, PlaceholderComposables.placeholderContent)
        } else if (state !is P1.D_2.c_2) {
            if (state is P1.D_2.a_2) {
                lazyColumn.b(null, null, Q.d_2.c(
                    -2083036706,
                    LoadingItemLambda(items),
                    true
                ))
            }
        }
        return U6.l_2.a
    }
}
