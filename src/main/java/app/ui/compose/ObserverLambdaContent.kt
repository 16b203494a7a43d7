/*
 * Packs a lifecycle callback into composable content that, while composed, keeps it observing the
 * current lifecycle through observeLifecycle.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle

class ObserverLambdaContent(
    private val callback: (Lifecycle.Event) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        observeLifecycle(callback)
    }
}
