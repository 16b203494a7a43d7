/*
 * Maps lifecycle events to the login UI state: on each resume it asks the auth service whether a
 * user is logged in and writes LoggedIn or Logout into the shared state holder.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import app.briralix.Briralix

internal class LifecycleLoginObserver(private val stateHolder: MutableState<AuthScreens.UiState>) :
    Function1<Lifecycle.Event, Unit> {
    override fun invoke(event: Lifecycle.Event) {
        // Other events leave the state untouched, so the state is refreshed only on resume.
        if (event == Lifecycle.Event.ON_RESUME) {
            val next = if (Briralix.auth().isLoggedIn()) {
                AuthScreens.UiState.LoggedIn
            } else {
                AuthScreens.UiState.Logout
            }
            stateHolder.value = next
        }
    }
}
