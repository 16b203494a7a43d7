/*
 * Wraps Firebase Analytics: it turns collection on, logs screen-view and login events, and resets
 * the stored data on clear. The companion's shared instance stays null until something assigns it.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics(private val firebaseAnalytics: FirebaseAnalytics) {
    fun setUp() {
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    fun logScreen(screenName: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName))
    }

    fun clear() {
        firebaseAnalytics.resetAnalyticsData()
    }

    fun onLogin() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
    }

    // Each destination's arguments name the screen it is tracked under.
    fun trackArguments(arguments: Bundle) {
        // A bundle without tracking_screen logs nothing.
        arguments.getString("tracking_screen")?.let { logScreen(it) }
    }

    companion object {
        var instance: Analytics? = null
    }
}
