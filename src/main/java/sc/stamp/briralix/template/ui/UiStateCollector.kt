/*
 * Turns the view model's content states into loading work for TemplateActivity. An initial state
 * moves to Loading and fetches metadata, and also Shopify items for a logged-in user with Shopify
 * enabled. A loaded state builds the bottom navigation and fetches barcode cards when needed.
 * Loading and error states do nothing.
 */
package sc.stamp.briralix.template.ui

import app.briralix.Briralix
import app.ui.compose.TemplateNavCallback
import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.type.AppItemType

class UiStateCollector(private val activity: TemplateActivity): FlowCollector<ContentState> {
    override suspend fun emit(value: ContentState) {
        when (value) {
            is ContentState.Init -> {
                activity.viewModel.mutableContentState.value = ContentState.Loading
                val viewModel = activity.viewModel

                viewModel.fetchMeta()

                if (Briralix.auth().isLoggedIn() && Briralix.templateAppMetaRepository.isShopifyEnabled) {
                    viewModel.fetchShopifyItems()
                }
            }
            is ContentState.Success -> {
                // The bottom navigation is built from the loaded items.
                TemplateNavCallback(9, activity).invoke(value.items)
                activity.viewModel.let { viewModel ->
                    val barcodeCardType = AppItemType.BARCODE_CARD
                    // Casts each item's attributes to AppItem, so any other attribute type throws
                    // ClassCastException. Barcode cards load only for a logged-in user whose items
                    // include a BARCODE_CARD.
                    if (Briralix.auth().isLoggedIn() && value.items.map { (it.attributes as AppItem).type }.contains(barcodeCardType)) {
                        viewModel.fetchBarcodeCards()
                    }
                }
            }
            is ContentState.Loading -> {
            }
            is ContentState.Error -> {
            }
        }
    }
}
