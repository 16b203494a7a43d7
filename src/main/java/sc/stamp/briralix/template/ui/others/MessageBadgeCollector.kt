/*
 * Applies each collected Badge to every Content item that OtherItemLinks.isValidWebLink accepts,
 * and leaves other items and non-Content states alone. It checks uiState first and skips the write
 * when no such item exists. It then replaces mutableUiState through a compare-and-set loop, so a
 * concurrent change makes it rebuild instead of losing that change.
 */
package sc.stamp.briralix.template.ui.others

import kotlinx.coroutines.flow.FlowCollector
import sc.stamp.briralix.data.Badge
import app.support.OtherItemLinks
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables.CardUiState

// 対象項目へのバッジ反映
internal class MessageBadgeCollector(
    private val viewModel: OthersViewModel)
    : FlowCollector<Badge> {
    override suspend fun emit(value: Badge) {
        val currentState = viewModel.uiState.value
        if (currentState is LoyaltyCardComposables.CardUiState.Content) {
            // firstOrNull only decides whether to update at all; the map below badges every
            // matching item, so two web-link items both get the badge.
            currentState.otherItems
                .firstOrNull { OtherItemLinks.isValidWebLink(it) }
                ?.let {
                    // UIへ通知(対象アイテムにバッジを適用)
                    do {
                        val currentUiState = viewModel.mutableUiState
                        val expect = currentUiState.value
                        // If the state stopped being Content after the first check, emit returns
                        // without writing.
                        if (expect !is CardUiState.Content) return
                        // The update is built from expect, so each retry writes items based on
                        // the latest state.
                        val update = expect.otherItems
                            .map { item ->
                                if (OtherItemLinks.isValidWebLink(item)) {
                                    item.copy(badge = value)
                                } else {
                                    item
                                }
                            }
                            .let { CardUiState.Content.withOtherItems(expect, it) }
                    } while (!currentUiState.compareAndSet(expect, update))
                }
        }
    }
}
