/*
 * Navigation action from the order list to the order detail screen, carrying the chosen order and
 * a fixed tracking screen name as arguments.
 */
package app.orderhistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Order

class OrderListToDetailAction(
        val order: Order
) : NavDirections {

    val trackingScreen: String = "購入履歴詳細"

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("tracking_screen", this.trackingScreen)
            // Parcelable is tested first, so an Order that implements both interfaces is stored as
            // a Parcelable under the key order.
            if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
                result.putParcelable("order", this.order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
                result.putSerializable("order", this.order as Serializable)
            } else {
                // The check runs on every read of arguments, so an unsupported Order type fails at
                // navigation time, not at construction.
                throw UnsupportedOperationException(Order::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_order_list_screen_to_orderDetailScreen

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrderListToDetailAction) {
            return false
        }
        // Both fields take part in equality, and hashCode combines the same two fields, keeping
        // the two consistent.
        if (this.trackingScreen != other.trackingScreen) {
            return false
        }
        if (this.order != other.order) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = this.trackingScreen.hashCode()
        result = 31 * result + this.order.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionOrderListScreenToOrderDetailScreen(trackingScreen=$trackingScreen, order=$order)"
    }
}
