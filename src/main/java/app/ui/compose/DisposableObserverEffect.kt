/*
 * Starts lifecycle observation for a disposable effect and returns the CleanupAction that removes
 * the same observer when the effect is disposed.
 */
package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DisposableObserverEffect(
    private val owner: LifecycleOwner,
    private val state: State<(Lifecycle.Event) -> Unit>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The observer reads state.value on each event, so the latest callback runs after
        // recomposition without re-registering.
        val callback = LifecycleEventObserver { _, event -> state.value.invoke(event) }
        owner.lifecycle.addObserver(callback)
        // Kind 0 tells CleanupAction to remove exactly this observer from this owner.
        return CleanupAction(owner, 0, callback)
    }
}
