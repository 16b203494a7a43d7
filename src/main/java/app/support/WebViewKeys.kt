/*
 * Crashlytics custom-key names for web view details, plus a setter that records a null value as an
 * empty string.
 */
package app.support

import com.google.firebase.crashlytics.FirebaseCrashlytics

object WebViewKeys {
    const val WEB_VIEW_PACKAGE_NAME = "web_view_package_name"
    const val WEB_VIEW_VERSION_NAME = "web_view_version_name"
    const val WEB_VIEW_VERSION_CODE = "web_view_version_code"
    const val WEB_MESSAGE_LISTENER_SUPPORTED = "web_message_listener_supported"
}

/**
 * With a non-null argument, this call resolves to the member setter, so it does not call itself.
 */
fun FirebaseCrashlytics.setCustomKey(key: String, value: String?) = setCustomKey(key, value.orEmpty())
