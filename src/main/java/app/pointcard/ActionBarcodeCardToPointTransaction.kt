/*
 * Navigation action toward the point transaction screen: actionId picks the destination, and the
 * arguments Bundle carries the title and a tracking screen name, which defaults to
 * TRACKING_SCREEN.
 */
package app.pointcard

import app.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionBarcodeCardToPointTransaction(
    val title: String,
    val trackingScreen: String = TRACKING_SCREEN,
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", this@ActionBarcodeCardToPointTransaction.title)
            putString("tracking_screen", this@ActionBarcodeCardToPointTransaction.trackingScreen)
        }

    override val actionId: Int
        get() = R.id.action_barcode_card_to_point_transaction
}

private const val TRACKING_SCREEN: String = "ポイントカード利用履歴"
