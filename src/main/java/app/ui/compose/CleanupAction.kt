/*
 * Undoes a registration made when a disposable effect started, with the integer kind choosing
 * which one: a lifecycle observer, a pending press interaction, or component callbacks on the
 * application context. Target and callback are cast per kind, so they must be created together
 * with the matching kind, as DisposableObserverEffect does with kind 0.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// kind selects which registration is undone when the effect is disposed.
class CleanupAction(
    private val target: Any,
    private val kind: Int,
    private val callback: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        // Any kind other than 0 or 1 unregisters from the application context, so the callbacks
        // must have been registered on that same context.
        when (kind) {
            0 -> (target as LifecycleOwner).lifecycle.removeObserver(callback as LifecycleEventObserver)
            1 -> {
                // Cancels a press that is still pending when the effect leaves the composition.
                val state = target as MutableState<PressInteraction.Press?>
                val value = state.value
                // When no press is pending nothing is emitted, so a second dispose has no effect.
                if (value != null) {
                    val event = PressInteraction.Cancel(value)
                    (callback as MutableInteractionSource?)?.tryEmit(event)
                    state.value = null
                }
            }

            else -> (target as Context).applicationContext
                .unregisterComponentCallbacks(callback as android.content.ComponentCallbacks)
        }
    }
}
