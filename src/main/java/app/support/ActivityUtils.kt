/*
 * Activity extension helpers for window brightness, camera permission requests, screen transition
 * animations and edge-to-edge status bar styling. The transition helpers split by API level:
 * overridePendingTransitionCompat acts only below API 34 and overrideTransition only from 34 on,
 * so a caller pairs them to cover both ranges. The camera request reads and writes a persisted
 * flag in the template app meta repository to tell a first request from a permanent denial.
 */
package app.support

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AnimRes
import androidx.fragment.app.FragmentActivity
import app.briralix.Briralix
import sc.stamp.briralix.R

fun setScreenBrightness(activity: FragmentActivity, brightness: Float) {
    // Window attributes are read, changed and assigned back, because the assignment is what
    // applies the new brightness.
    val layoutParams = activity.window.attributes
    layoutParams.screenBrightness = brightness
    activity.window.attributes = layoutParams
}

fun Activity.requestCameraPermission(launcher: ActivityResultLauncher<String>) {
    // With no rationale to show and the flag already set, the system would not show its dialog
    // again, so a dialog pointing to settings is shown instead of launching.
    if ((!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
                Briralix.templateAppMetaRepository.checkCameraPermission)
    ) {
        showConfirmDialog(
            getString(R.string.camera_permission_dialog_title),
            getString(R.string.camera_permission_dialog_message),
            getString(R.string.action_settings)
        )
        return
    }
    // The flag is set before launching, so the next call after a denial without rationale takes
    // the settings branch.
    Briralix.templateAppMetaRepository.checkCameraPermission = true
    launcher.launch(Manifest.permission.CAMERA)
}

fun Activity.startActivityWithTransition(intent: Intent) {
    startActivity(intent)
    overridePendingTransitionCompat(R.anim.modal_slide_in, R.anim.modal_none)
}

fun Activity.overrideTransition(type: TransitionType, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
    if (Build.VERSION.SDK_INT < 34) {
        return
    }
    // OPEN maps to 0 and CLOSE to 1, the values of Activity.OVERRIDE_TRANSITION_OPEN and
    // OVERRIDE_TRANSITION_CLOSE.
    val transitionType = when (type) {
        TransitionType.OPEN -> 0
        TransitionType.CLOSE -> 1
    }
    overrideActivityTransition(transitionType, enterAnim, exitAnim)
}

fun Activity.applyDefaultTransition() {
    overridePendingTransitionCompat(R.anim.modal_none, R.anim.modal_slide_out)
}

fun Activity.overridePendingTransitionCompat(
    @AnimRes enterAnim: Int,
    @AnimRes exitAnim: Int
) {
    // On API 34 and above this does nothing, leaving those versions to overrideTransition.
    if (Build.VERSION.SDK_INT < 34) {
        overridePendingTransition(enterAnim,exitAnim)
    }
}

fun ComponentActivity.applyStatusBarStyle() {
    val typedValue = TypedValue()
    theme.resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, true)
    // The resolved boolean attribute holds nonzero data when true, so a light status bar gets the
    // light style and anything else the dark one, both with transparent scrims.
    val isLightStatusBar = typedValue.data != 0

    val style = when (isLightStatusBar) {
        true -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        false -> SystemBarStyle.dark(Color.TRANSPARENT)
    }
    enableEdgeToEdge(
        statusBarStyle = style
    )
}
