/*
 * Marks a message read: it lowers the unread badge count by one and records the message id in
 * readMessageIds.
 */
package messages

import kotlinx.coroutines.flow.first
import sc.stamp.briralix.model.MessageModel
import sc.stamp.briralix.template.ui.messages.MessagesViewModel

suspend fun readMessage(messagesViewModel: MessagesViewModel, message: MessageModel) {
    val unreadMessagesRepository = messagesViewModel.unreadMessagesRepository
    val unreadMessagesRepository2 = messagesViewModel.unreadMessagesRepository
    // Uses the badge flow's first value, so a badge of 4 yields updateCount(3).
    unreadMessagesRepository.updateCount(unreadMessagesRepository2.unreadMessagesBadge().first().number - 1)
    val messagesViewModel2 = messagesViewModel.mutableUiState
    // Retries compareAndSet until it succeeds, so concurrent state changes are not overwritten.
    do {
        val messagesContent = messagesViewModel2.value
    } while (!messagesViewModel2.compareAndSet(
            messagesContent, (messagesContent as MessagesContent).copy(
                readMessageIds = messagesContent.readMessageIds + message.id
            )
        ))
}
