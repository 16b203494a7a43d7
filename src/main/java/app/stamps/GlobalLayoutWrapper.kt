/*
 * Extends ActivityWatcher, holding the keyboard listener typed as a global layout listener.
 */
package app.stamps

import android.app.Activity
import android.view.ViewTreeObserver

class GlobalLayoutWrapper(activity: Activity, listener: KeyboardVisibilityListener) :
    ActivityWatcher(activity) {

    val listener: ViewTreeObserver.OnGlobalLayoutListener = listener
}
