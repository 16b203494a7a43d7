/*
 * Describes navigation from the coupon list to the coupon detail screen and packs its arguments
 * into a Bundle. The coupon is the only constructor input. The tracking screen label and the
 * coupon id are fixed, so two instances differ only by their coupon.
 */
package app.coupon.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sc.stamp.briralix.R
import sc.stamp.briralix.`data`.UserCoupon

public class CouponDetailNavArgs(
  public val userCoupon: UserCoupon,
) : NavDirections {
  public val trackingScreen: String = "クーポン詳細"

  public val userCouponId: String? = null

  public override val actionId: Int = R.id.action_couponListScreen_to_couponDetailScreen

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("tracking_screen", trackingScreen)
      // userCouponId is never assigned, so this key always holds null.
      result.putString("user_coupon_id", userCouponId)
      // The check uses UserCoupon's declared class, not the runtime instance. Parcelable wins when
      // both interfaces apply, and if neither applies, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(UserCoupon::class.java)) {
        result.putParcelable("user_coupon", this.userCoupon as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserCoupon::class.java)) {
        result.putSerializable("user_coupon", this.userCoupon as Serializable)
      } else {
        throw UnsupportedOperationException(UserCoupon::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CouponDetailNavArgs) return false

    if (this.trackingScreen != other.trackingScreen) return false
    if (this.userCouponId != other.userCouponId) return false
    if (this.userCoupon != other.userCoupon) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = trackingScreen.hashCode()
    // A null id adds 0, so with the fixed null id the result is 31 times the tracking screen hash,
    // plus the coupon hash after the next step.
    result = 31 * result + (userCouponId?.hashCode() ?: 0)
    result = 31 * result + userCoupon.hashCode()
    return result
  }

  public override fun toString(): String =
      """ActionCouponListScreenToCouponDetailScreen(trackingScreen=${trackingScreen}, userCouponId=${userCouponId}, userCoupon=${userCoupon})"""
}
