/*
 * Handles JSON text messages from the web page. The messageType field selects a
 * VeldeNorWebMessageType, and only CreateCartSucceeded triggers work: a cart badge update launched
 * in the view model's scope.
 */
package app.veldenor.webview

import androidx.lifecycle.viewModelScope
import app.log.AppLog
import app.util.getString
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

class WebMessageHandler(private val fragment: VeldeNorWebViewFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        val jsonObject = GsonBuilder().create().fromJson(message, Map::class.java)
        val messageTypeValue = jsonObject.getString("messageType")
        // from returns null for an unrecognized type, which is logged and otherwise ignored.
        val messageType = VeldeNorWebMessageType.from(messageTypeValue)
        if (messageType == null) {
            AppLog.instance.log("Unknown message type: $messageTypeValue")
        } else {
            when (messageType) {
                VeldeNorWebMessageType.CreateCartSucceeded -> {
                    // viewModelScope ties the dispatch to the view model's lifetime, so it is
                    // cancelled if the view model is cleared.
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.cartBadgeRepository.dispatchCartBadgeUpdateEvent()
                    }
                }
                else -> {}
            }
        }
    }

}
