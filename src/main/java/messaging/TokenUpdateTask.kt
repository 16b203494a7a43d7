package messaging

import app.briralix.Briralix
import app.log.AppLog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a new FCM token of a logged-in user to the server (device-token repository, POST
 * user_devices); a failure is only logged, and the next token or start sends it again.
 */
class TokenUpdateTask(private val token: String, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The failure is only logged, not rethrown, so the launching coroutine ends normally.
        Briralix.authSession.deviceTokenRepository.set(token).onFailure { AppLog.instance.logError(it) }
    }
}
