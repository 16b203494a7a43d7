package session

import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

/**
 * Keeps a web view's page across view re-creation: the state is saved into a bundle the fragment
 * keeps when the view pauses and restored when the view is created again.
 */
object SessionTracker {

    /**
     * Call when the view is created: it restores from webArgs, which the fragment keeps while its
     * view is re-created.
     */
    fun track(fragment: VeldeNorWebViewFragment) = restore(fragment.binding.webView, fragment.webArgs)

    /**
     * Call once for each new view. The observer removes itself on the first pause, so each view
     * needs its own registration.
     */
    fun resume(fragment: VeldeNorWebViewFragment) =
        saveOnPause(fragment.viewLifecycleOwner, fragment.binding.webView, fragment.webArgs)

    /** Restores the page saved by the last pause, if any, so the web view keeps its URL. */
    fun restore(webView: WebView, state: Bundle) {
        // An empty bundle means no pause has saved a page yet.
        if (!state.isEmpty) {
            webView.restoreState(state)
        }
    }

    /** Saves the web view's state into [state] when [owner] pauses. */
    fun saveOnPause(owner: LifecycleOwner, webView: WebView, state: Bundle) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // Removed on the first pause, so one registration saves once; a later pause of the
                // same view saves nothing.
                owner.lifecycle.removeObserver(this)
                // Cleared first so that keys from an earlier save don't remain beside the new
                // state.
                state.clear()
                webView.saveState(state)
            }
        })
    }
}
