package session

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

/**
 * Keeps the web view's page across view re-creation: the state is saved into the fragment's
 * webArgs bundle when the view pauses and restored when the view is created again.
 */
object SessionTracker {

    /** Restores the page saved by the last pause, if any, so the web view keeps its URL. */
    fun track(fragment: VeldeNorWebViewFragment) {
        val state = fragment.webArgs
        if (!state.isEmpty) {
            fragment.binding.webView.restoreState(state)
        }
    }

    /** Saves the web view's state when the fragment's view pauses. */
    fun resume(fragment: VeldeNorWebViewFragment) {
        val webView = fragment.binding.webView
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                fragment.webArgs.clear()
                webView.saveState(fragment.webArgs)
            }
        })
    }
}
