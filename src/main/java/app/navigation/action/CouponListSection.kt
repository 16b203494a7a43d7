/*
 * Draws the whole coupon list with the stored header and click callback, passing null as the
 * modifier.
 */
package app.navigation.action

import J.i_2
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables
import y.c_2

internal class CouponListSection(
  private val coupons: List<UserCoupon>,
  private val header: () -> Unit,
  private val onCouponClick: (UserCoupon) -> Unit,
) : (c_2, i_2, Int) -> Unit {

  override fun invoke(item: c_2, composer: i_2, changed: Int) {
    // 0x51 tests bits 0, 4 and 6: changed 16 can take the skip path, while 17 or 80 always draws.
    if ((changed and 0x51) == 16 && composer.x()) {
      composer.g()
    } else {
      LoyaltyCardComposables.CouponList(coupons, null, header, onCouponClick, composer, 24584)
    }
  }
}
