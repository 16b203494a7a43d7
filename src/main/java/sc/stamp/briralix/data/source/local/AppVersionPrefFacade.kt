/*
 * Saves one optional version-name string in its own private preferences file and reads it back.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import android.content.SharedPreferences

class AppVersionPrefFacade(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    var savedAppVersion: String?
        get() = prefs.getString(PREFS_KEY_SAVED_APP_VERSION_NAME, null)
        set(value) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit()
                    .putString(PREFS_KEY_SAVED_APP_VERSION_NAME, value)
                    .apply()
        }

    companion object {
        private const val PREFERENCE_NAME = "briralix_version_manager"
        private const val PREFS_KEY_SAVED_APP_VERSION_NAME = "saved_app_version_name"

    }
}
