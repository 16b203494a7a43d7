/*
 * Navigates from the coupon detail to the shops destination, passing the localized
 * R.string.message text as its argument.
 */
package sc.stamp.briralix.template.ui.coupon

import androidx.navigation.fragment.findNavController
import app.coupon.detail.ActionCouponToShops
import sc.stamp.briralix.R
import sc.stamp.briralix.data.UserCoupon

class ShowMessageLambda(private val fragment: CouponDetailFragment) : (UserCoupon) -> Unit {
    override fun invoke(coupon: UserCoupon) {
        val message = fragment.getString(R.string.message)
        fragment.findNavController().navigate(ActionCouponToShops(message))
    }
}
