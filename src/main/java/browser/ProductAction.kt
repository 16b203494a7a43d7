package browser

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

/**
 * Opens the detail of the user coupon a web page linked to.
 */
class ProductAction(val userCouponId: String) : NavDirections {
    override val actionId: Int get() = R.id.action_global_coupon_detail

    /**
     * Builds a new Bundle on each read. The keys must match the coupon detail destination's
     * argument names.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("user_coupon_id", userCouponId)
        // The same fixed tracking label is sent with every navigation.
        putString("tracking_screen", "クーポン詳細")
    }
}
