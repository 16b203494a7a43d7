/*
 * Restart callback that re-invokes MessageListContent with the paging items, actions, list state
 * and modifier captured at construction. It ignores its own Int argument and instead passes the
 * stored flags with the lowest bit forced on through invalidationLeftFlag.
 */
package messages

import androidx.compose.ui.e_2
import lazylist.LazyListState
import pagingui.PagingItems
import runtime.ComposableKt
import runtime.Composer
import sc.stamp.briralix.model.MessageModel
import sc.stamp.briralix.template.ui.messages.OpenMessageLinkAction
import sc.stamp.briralix.template.ui.messages.RetryMessagesAction

class MessagesScreenLambda(val clazz: MessageListUi, val pagingItems: PagingItems<MessageModel>, val openMessageLinkAction: OpenMessageLinkAction, val retryMessagesAction1: RetryMessagesAction, val lazyListState: LazyListState, val modifier5: e_2, val intLeftFlag: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        messages.MessageListContent(pagingItems, openMessageLinkAction, retryMessagesAction1, lazyListState, modifier5, composer, ComposableKt.invalidationLeftFlag(intLeftFlag or 1))
    }
}
