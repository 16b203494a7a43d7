package sessions

import app.time.SessionClock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * `SessionInitiator` starts a session as soon as it is created.
 * It provides a singular method, `initiateSession`, which creates a new session and passes it to the session repository.
 *
 * @param sessionService Supplies the time recorded when the `SessionInitiator` is created.
 * @param coroutineContext The context in which the session initiation coroutine will run.
 * @param sessionRepository Receives each newly created session.
 * @param settings Holds configuration settings.
 * @param sessionData Holds data related to the current session.
 */
internal class SessionInitiator(
    private val sessionService: SessionClock,
    private val coroutineContext: CoroutineContext,
    private val sessionRepository: AlertDialogs,
    private val settings: app.device.SettingsHolder,
    private val sessionData: SessionStore,
) {
    /**
     * The time recorded when the `SessionInitiator` is created.
     */
    private var lastSessionTime = sessionService.elapsedRealtime()

    /**
     * The first session starts during construction, so every instance has already incremented the
     * index and stored a session before any caller can use it.
     */
    init {
        initiateSession()
    }

    /**
     * Declared after the init block, so this property is still null while the first
     * initiateSession call runs; anything that reads it from there sees no listener.
     */
    private val listener = LegalTextClickHandler(this)

    /**
     * Creates and stores a new session.
     * The session index of the current `SessionData` is incremented; if it is then zero, the first session ID is reused.
     * Otherwise, a new session ID is generated.
     * A new `SessionDetails` instance is then created, containing the session ID, first session ID, session index, and current time.
     * This `SessionDetails` instance replaces the current one in `sessionData`, and is passed to the session repository.
     */
    fun initiateSession() {
        // The pre-increment means the index must start at -1 for the first session to land on zero
        // and reuse the first session ID; starting at 0 gives index 1 and a fresh ID.
        val newSessionId = if (++sessionData.sessionIndex == 0) {
            sessionData.firstSessionId // the first session reuses the first session id
        } else {
            sessionData.generateSessionId()
        }

        val timeOfEvent = sessionData.timeProvider.currentTime()

        val initializedSessionDetails =
            SessionDetails(newSessionId, sessionData.firstSessionId, sessionData.sessionIndex, timeOfEvent)

        // The current session is replaced synchronously, so readers see the new details even
        // before the save coroutine has run.
        sessionData.currentSession = initializedSessionDetails

        // The save runs in a new scope that is never cancelled here, so a failure or delay in
        // saving does not affect the caller.
        CoroutineScope(coroutineContext).launch {
            sessionRepository.saveSession(initializedSessionDetails)
        }
    }
}
