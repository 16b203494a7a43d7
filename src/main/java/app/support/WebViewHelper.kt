/*
 * Prepares WebViews for the service's pages. buildHeaders assembles extra request headers
 * describing the device, app, locale and location, plus a bearer token when one exists, and
 * configureSettings sets JavaScript, DOM storage, caching, zoom and a user agent marker. Header
 * values are read on each call, so each map reflects the current login and location state.
 */
package app.support

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.webkit.WebView
import app.briralix.Briralix

import java.util.LinkedHashMap
import java.util.Locale

fun WebView.buildHeaders(): LinkedHashMap<String, String> {
    // linkedMapOf keeps insertion order, so headers come out as listed; a missing UUID becomes an
    // empty string.
    val headers = linkedMapOf(
        "X-STAMPS-UUID" to Briralix.authRepository.uuid.orEmpty(),
        "X-STAMPS-OS" to "Android",
        "X-STAMPS-OS-VERSION" to Build.VERSION.RELEASE,
        "X-STAMPS-APP-VERSION" to Briralix.config().sdkVersion,
        "X-STAMPS-OS-LOCALE" to Locale.getDefault().language,
        "X-STAMPS-CONFIG-LOCATION" to if (Briralix.locationTracker.hasLocationPermission()) "on" else "off",
        "X-STAMPS-DEVICE-INFO" to Build.MODEL,
        "X-STAMPS-LAT" to Briralix.locationTracker.latitude.toString(),
        "X-STAMPS-LOG" to Briralix.locationTracker.longitude.toString(),
    )

    // The authorization header is added only when a token exists.
    Briralix.authRepository.token?.let {
        headers["AUTHORIZATION"] = "Bearer $it"
    }

    headers["X-22INC-APP-NAME"] = Briralix.instance.settingsStore.value.toString()

    return headers
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureSettings(cacheMode: Int) {
    settings.apply {
        javaScriptEnabled = true
        allowFileAccess = false
        domStorageEnabled = true
        this.cacheMode = cacheMode
        // Appends a marker to the current user agent so pages can tell they run in this WebView;
        // calling this twice appends it twice.
        userAgentString = userAgentString + " crm_webview"
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        builtInZoomControls = true
        displayZoomControls = false
    }

    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    isFocusableInTouchMode = true

    val isDebug = Briralix.config().debug
    // Debugging is enabled process-wide, so in debug builds every WebView becomes inspectable, not
    // only this one.
    if (isDebug) {
        WebView.setWebContentsDebuggingEnabled(true)
    }
}
