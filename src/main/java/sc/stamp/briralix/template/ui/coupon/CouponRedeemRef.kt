/*
 * Starts consuming a coupon, with an optional passcode, by calling the view model's consumeCoupon
 * in a coroutine.
 */
package sc.stamp.briralix.template.ui.coupon

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.UserCoupon

class CouponRedeemRef(
    private val viewModel: CouponDetailViewModel,
) : (UserCoupon, String?) -> Unit {

    override fun invoke(coupon: UserCoupon, passcode: String?) {
        // The coroutine is tied to the view model and is cancelled only when the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            viewModel.consumeCoupon(coupon, passcode)
        }
    }
}
