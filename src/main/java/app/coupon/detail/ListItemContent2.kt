/*
 * Item lambda for the list's error footer that draws a retry view for the coupon paging items.
 */
package app.coupon.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import app.ui.compose.RetryView
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.UserCoupon

class ListItemContent2(
    val state: LazyPagingItems<UserCoupon>,
    val kind: Int,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val pagingItems = this.state
        // Both kinds act the same way: they skip when the flags masked with 0x51 equal 16 and the
        // composer is skipping, otherwise they draw RetryView.
        when (kind) {
            0 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // RetryView gets these paging items, a null second argument, and fixed flags
                    // 70.
                    RetryView(pagingItems, null, composer, 70)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    RetryView(pagingItems, null, composer, 70)
                }
            }
        }
    }
}
