/*
 * Runs a callback for every lifecycle event of the current LifecycleOwner for as long as the
 * caller stays in composition.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

@Composable
fun observeLifecycle(callback: (Lifecycle.Event) -> Unit) {
    // Holding the callback in updated state lets a new lambda take effect without restarting the
    // effect.
    val state = rememberUpdatedState(callback)
    val owner = LocalLifecycleOwner.current
    // Keyed on owner, so a different owner disposes the old observer through CleanupAction and
    // registers on the new one.
    DisposableEffect(owner, DisposableObserverEffect(owner, state))
}
