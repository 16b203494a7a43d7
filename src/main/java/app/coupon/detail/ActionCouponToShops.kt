/*
 * Navigation directions to the shop list destination that carry a title plus a fixed tracking
 * screen value. Each read of arguments builds a new Bundle holding both values, and equals,
 * hashCode and toString all use the same two fields.
 */
package app.coupon.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class ActionCouponToShops(

    val title: String,

) : NavDirections {

    val trackingScreen: String = "店舗"

    override val actionId: Int
        get() = R.id.action_coupon_to_shops

    override val arguments: Bundle
        get() {

            val result = Bundle()

            with(result) {

                putString("title", title)

                putString("tracking_screen", trackingScreen)

            }

            return result

        }

    override fun equals(other: Any?): Boolean = when {

        this === other -> true

        other !is ActionCouponToShops -> false

        title != other.title -> false

        trackingScreen != other.trackingScreen -> false

        else -> true

    }

    override fun hashCode(): Int {

        var result = title.hashCode()

        // Both fields are folded in with the usual 31 multiplier, which matches the two fields
        // that equals compares, so equal directions hash the same.
        result = 31 * result + trackingScreen.hashCode()

        return result

    }

    override fun toString() = "ActionCouponToShops(" +

            "title=$title, " +

            "trackingScreen=$trackingScreen" +

            ")"

}
