package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

class Analytics(private val firebaseAnalytics: FirebaseAnalytics) {
    fun setUp() {
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    companion object {
        var instance: Analytics? = null
    }
}
