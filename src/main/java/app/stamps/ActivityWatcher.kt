/*
 * Reacts only to the destruction of the activity passed to the constructor. Every other lifecycle
 * callback is a final no-op, and on that event the watcher unregisters itself from the application
 * and detaches its layout listener from the content root's view tree.
 */
package app.stamps

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import java.lang.ref.WeakReference

abstract class ActivityWatcher(targetActivity: Activity) :
    Application.ActivityLifecycleCallbacks {

    /**
     * Compared by equality in onActivityDestroyed to pick the watched activity out of all the
     * activities the application reports.
     */
    val activity = WeakReference(targetActivity).get()

    final override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    final override fun onActivityStarted(activity: Activity) = Unit

    final override fun onActivityResumed(activity: Activity) = Unit

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    final override fun onActivityPaused(activity: Activity) = Unit

    final override fun onActivityStopped(activity: Activity) = Unit

    /**
     * Only the watched activity's destruction unregisters this callback and removes the layout
     * listener. This must be a GlobalLayoutWrapper, or the cast throws.
     */
    final override fun onActivityDestroyed(activity: Activity) {
        if (activity == this.activity) {
            val watcher = this as GlobalLayoutWrapper
            activity.application?.unregisterActivityLifecycleCallbacks(watcher)
            // If the content view or its root is missing, the safe-call chain quietly skips
            // removing the listener.
            activity.findViewById<View>(android.R.id.content)
                ?.rootView
                ?.viewTreeObserver
                ?.removeOnGlobalLayoutListener(watcher.listener)
        }
    }
}
