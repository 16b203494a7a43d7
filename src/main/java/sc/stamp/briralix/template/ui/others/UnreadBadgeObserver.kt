/*
 * Sends each unread messages badge value to the view model; collectLatest cancels handling of an
 * older value when a newer one arrives.
 */
package sc.stamp.briralix.template.ui.others

import kotlinx.coroutines.flow.collectLatest

suspend fun UnreadBadgeObserver(fragment: OthersFragment) {
    val viewModel = fragment.getViewModel()
    viewModel.unreadMessagesRepository.unreadMessagesBadge().collectLatest { badge ->
        viewModel.onUnreadMessagesBadge(badge)
    }
}
