/*
 * Registers the coupon list with the scope in one call: the item count, an F.I_2 built from
 * CouponIdGetter and the list, a per-index lambda, and the row content.
 */
package app.navigation.action

import sc.stamp.briralix.data.UserCoupon
import y.D_2

internal class CouponRowLazyScope(
  private val coupons: List<UserCoupon>,
  private val paddingDp: Double,
  private val onCouponClick: (UserCoupon) -> Unit,
) : (D_2) -> Unit {

  override fun invoke(scope: D_2) {
    // IndexedItemLambda over NullLambda1 reads coupons[index] and returns null, so an out-of-range
    // index throws.
    scope.a(
      coupons.size,
      F.I_2(CouponIdGetter, 1, coupons),
      IndexedItemLambda(NullLambda1, coupons),
      Q.d_2.c(-632812321, CouponItemsContent(coupons, paddingDp, onCouponClick), true),
    )
  }
}
