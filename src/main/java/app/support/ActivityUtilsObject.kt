/*
 * Gathers the activity helpers under one object so that callers can use object-style calls. Each
 * method passes its arguments straight to the top-level or extension function of the same name in
 * this package.
 */
package app.support

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AnimRes
import androidx.fragment.app.FragmentActivity

/** The activity helpers of ActivityUtils.kt under the object name the screens call them by. */
object ActivityUtils {
    /**
     * The package qualifier makes the call reach the top-level function rather than this method
     * itself.
     */
    fun setScreenBrightness(activity: FragmentActivity, brightness: Float) =
        app.support.setScreenBrightness(activity, brightness)

    fun startActivityWithTransition(activity: Activity, intent: Intent) =
        activity.startActivityWithTransition(intent)

    fun requestCameraPermission(activity: Activity, launcher: ActivityResultLauncher<String>) =
        activity.requestCameraPermission(launcher)

    fun applyDefaultTransition(activity: Activity) = activity.applyDefaultTransition()

    fun applyStatusBarStyle(activity: ComponentActivity) = activity.applyStatusBarStyle()

    /**
     * The type and both animation resources are passed through unchanged.
     */
    fun overrideTransition(activity: Activity, type: TransitionType, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int) =
        activity.overrideTransition(type, enterAnim, exitAnim)
}
