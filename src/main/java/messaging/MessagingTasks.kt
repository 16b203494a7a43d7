package messaging

import app.briralix.Briralix
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What each push message runs after its notification (TemplateMessagingService): the
 * message-notified bus tells an open message list to refresh, and the unread count behind the
 * message badge is loaded again. The arguments are those of the coroutine the service launches.
 */
class MessagingTasks(arity: Int, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The bus is signalled first; the unread load then runs after it, in the same coroutine.
        Briralix.authSession.messageNotifiedEventRepository.emit()
        // The unread count is loaded for the configured mini app id.
        Briralix.authSession.unreadMessagesRepository.loadUnreadMessages(Briralix.config().miniAppId)
    }
}
