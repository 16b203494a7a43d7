package app.account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import app.briralix.Briralix
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The auth screen's state as AuthScreens.showAuthScreen observes it: the login state is read
 * again on each resume only, so a login made while paused shows on return.
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    @Test
    fun loginStateIsReadOnResumeOnly() {
        val state = mutableStateOf<AuthScreens.UiState>(AuthScreens.UiState.Logout)
        val observer = LifecycleLoginObserver(state)
        // The token is set while paused, and the pause must leave state unchanged.
        Briralix.auth().token = "token"
        observer(Lifecycle.Event.ON_PAUSE)
        assertEquals(AuthScreens.UiState.Logout, state.value)
        // Only the resume reads the token and moves state to LoggedIn.
        observer(Lifecycle.Event.ON_RESUME)
        assertEquals(AuthScreens.UiState.LoggedIn, state.value)
        // Clearing the token shows only on the next resume.
        Briralix.auth().token = null
        observer(Lifecycle.Event.ON_RESUME)
        assertEquals(AuthScreens.UiState.Logout, state.value)
    }
}
