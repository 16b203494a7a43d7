/*
 * Builds the navigation step to R.id.action_others_to_couponDetail. It carries a possibly null
 * UserCoupon together with a fixed tracking label and a coupon id. When arguments is read, it
 * picks how to store the coupon from the runtime type of UserCoupon.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sc.stamp.briralix.R
import sc.stamp.briralix.data.UserCoupon

class ActionOthersToCouponDetail(val userCoupon: UserCoupon?) : NavDirections {
    val trackingScreen: String = "クーポン詳細"
    /**
     * Always null here, so the "user_coupon_id" key is always present with a null value.
     */
    val userCouponId: String? = null
    override val actionId: Int
        get() = R.id.action_others_to_couponDetail

    override val arguments: Bundle
        get() = Bundle().also { bundle ->
            bundle.putString("tracking_screen", this.trackingScreen)
            bundle.putString("user_coupon_id", this.userCouponId)
            // The test looks at the UserCoupon class and not the value, so a null userCoupon still
            // takes this branch and is stored as null under "user_coupon".
            if (Parcelable::class.java.isAssignableFrom(UserCoupon::class.java)) {
                bundle.putParcelable("user_coupon",
                        this.userCoupon as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UserCoupon::class.java)) {
                bundle.putSerializable("user_coupon", this.userCoupon as Serializable?)
            } else {
                // Reached only if UserCoupon is neither Parcelable nor Serializable. The getter
                // would then throw every time the bundle is read, before navigation gets its
                // arguments.
                throw UnsupportedOperationException(UserCoupon::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionOthersToCouponDetail) return false
        // The first two fields are the same for every instance, so in practice equality comes down
        // to comparing userCoupon.
        if (trackingScreen != other.trackingScreen) return false
        if (userCouponId != other.userCouponId) return false
        if (userCoupon != other.userCoupon) return false
        return true
    }

    override fun hashCode(): Int {
        var result = trackingScreen.hashCode()
        // Null parts count as 0. With both nullable fields null, the result is 31 * 31 *
        // trackingScreen.hashCode().
        result = 31 * result + (userCouponId?.hashCode() ?: 0)
        result = 31 * result + (userCoupon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionOthersToCouponDetail(trackingScreen=${this.trackingScreen}, userCouponId=${this.userCouponId}, userCoupon=${this.userCoupon})"
}
