/*
 * A WebView that shares scroll gestures with scrolling parents. A touch that starts inside it
 * claims the gesture from its ancestors. Reaching a scroll edge hands the gesture back so the
 * parent can keep scrolling.
 */
package sc.stamp.briralix.template.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

@SuppressLint(value = ["ClickableViewAccessibility"])
class BriralixWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs, 0) {
    
    init {
        setNestedScrollingEnabled(true)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // A clamped axis means the content has hit its scroll limit on that axis.
        if (clampedX || clampedY) {
            getParent().requestDisallowInterceptTouchEvent(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Action 0 is the first finger down, which starts a new gesture.
        if (event.getAction() == 0) {
            getParent().requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
