/*
 * Replays one stored call when invoked with a composer, choosing the callee by caseId; both
 * branches pass the captured changed value with its lowest bit set.
 */
package app.navigation.action

import J.i_2
import J.m1_2
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables

internal class ComposableWrapper2(
  private val content: Any?,
  private val modifier: Any?,
  private val block: Function<*>,
  private val changed: Int,
  private val caseId: Int,
) : (i_2, Int) -> Unit {

  override fun invoke(composer: i_2, flags: Int) {
    // Any caseId other than 0 takes the second branch, and each branch casts the stored Any?
    // fields, so fields of other types make the call throw.
    when (caseId) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        LoyaltyCardComposables.CouponItem(
          content as UserCoupon,
          modifier as Modifier?,
          block as (UserCoupon) -> Unit,
          composer,
          m1_2.b(changed or 1),
        )
      }
      else -> (content as R.e_2).d(modifier, block as Q.a_2, composer, m1_2.b(changed or 1))
    }
  }
}
