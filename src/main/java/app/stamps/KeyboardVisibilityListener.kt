/*
 * Infers keyboard visibility on each global layout pass from how far the visible frame's bottom
 * sits above the root view's height, reporting only changes.
 */
package app.stamps

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    private val activity: Activity,
    private val callBack: (Boolean) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {
    private var lastVisibleState: Boolean? = null
    override fun onGlobalLayout() {
        val isKeyboardVisible =
            activity.findViewById<View>(android.R.id.content)?.rootView?.let { rootView: View ->
                Rect().let { r: Rect ->
                    rootView.getWindowVisibleDisplayFrame(r)
                    val screenHeight: Int = rootView.height
                    val keypadHeight: Int = screenHeight - r.bottom
                    // Example: height 2000 and bottom 1600 give 400, above 300, so visible.
                    keypadHeight > screenHeight * 0.15
                }
            } ?: false
        if (lastVisibleState == isKeyboardVisible) return
        // The first pass only records the state, without a callback.
        if (lastVisibleState != null) callBack(isKeyboardVisible)
        lastVisibleState = isKeyboardVisible
    }
}
