/*
 * Draws one coupon per index, looking it up in the constructor's list and giving every row the
 * same padding and click callback.
 */
package app.navigation.action

import J.i_2
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables
import y.c_2

internal class CouponItemsContent(
  private val items: List<UserCoupon>,
  private val paddingDp: Double,
  private val itemContent: (UserCoupon) -> Unit,
) : (c_2, Int, i_2, Int) -> Unit {

  override fun invoke(items: c_2, index: Int, composer: i_2, changed: Int) {
    var dirty = changed
    if ((changed and 0xe) == 0) {
      dirty = (if (composer.D(items)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
      dirty = dirty or (if (composer.k(index)) 32 else 16)
    }
    // nothing changed and skipping is allowed
    if ((dirty and 0x2db) == 146 && composer.x()) {
      composer.g()
    } else {
      LoyaltyCardComposables.CouponItem(
        this.items[index],
        androidx.compose.foundation.layout.f_2.m(Modifier, paddingDp.toFloat()),
        itemContent,
        composer,
        3080,
      )
    }
  }
}
