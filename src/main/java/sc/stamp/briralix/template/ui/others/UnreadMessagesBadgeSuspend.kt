/*
 * Puts a Badge on every MESSAGE-type item of the Content state and leaves other items and
 * non-Content states unchanged. It uses the same pattern as MessageBadgeCollector: a first check,
 * then a compare-and-set write.
 */
package sc.stamp.briralix.template.ui.others

import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables.CardUiState

// メッセージのバッジ情報の更新
internal class UnreadMessagesBadgeSuspend(
    private val viewModel: OthersViewModel)
    : suspend (Badge) -> Unit{
    override suspend operator fun invoke(badge: Badge) {
        val currentState = viewModel.uiState.value
        // UIへ通知(バッジ情報適用)
        if (currentState is LoyaltyCardComposables.CardUiState.Content) {
            // find only checks that a MESSAGE item exists; when none does, nothing is written.
            currentState.otherItems
                .find { it.type == AppItemType.MESSAGE }
                ?.let {
                    do {
                        val currentUiState = viewModel.mutableUiState
                        val expect = currentUiState.value
                        // Returns without writing if the state stopped being Content after the
                        // first check.
                        if (expect !is CardUiState.Content) return
                        // Built from expect, so each retry uses the latest items.
                        val update = expect.otherItems
                            .map { item ->
                                when (item.type) {
                                    // Each MESSAGE item is replaced by a copy with the new badge,
                                    // so two message items both receive it.
                                    AppItemType.MESSAGE ->
                                        item.copy(badge = badge)
                                    else -> item
                                }
                            }
                            .let { CardUiState.Content.withOtherItems(expect, it) }
                    } while (!currentUiState.compareAndSet(expect, update))
                }
        }
    }
}
