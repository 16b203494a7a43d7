package veldenor

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

/**
 * Allows pull-to-refresh only with a single finger while the page is scrolled to the top.
 */
class WebViewTouchListener(private val fragment: VeldeNorWebViewFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Set on every event, so a second finger or a scrolled page disables refresh until a
        // single-finger touch at the top.
        fragment.binding.swipeRefresh.isEnabled =
            event.pointerCount == 1 && fragment.binding.webView.scrollY == 0
        // Returning false lets the WebView still receive and handle the touch.
        return false
    }
}
