/*
 * Persists a single PointCard as a string under one key in its own private preferences file.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.support.putJsonString
import com.google.gson.Gson
import sc.stamp.briralix.data.PointCard

class PointCardPrefFacade(
    context: Context
) {
    private val preference: SharedPreferences = context.getSharedPreferences(
        PREFERENCE_NAME,
        Context.MODE_PRIVATE
    )

    var pointCard: PointCard?
        get() = preference.getString(PREFS_KEY_POINT_CARD, null)
            ?.let { Gson().fromJson(it, PointCard::class.java) }
        set(value) {
            preference.edit {
                putJsonString(PREFS_KEY_POINT_CARD, value)
            }
        }

    companion object {
        /**
         * Public, unlike the key, so code outside this class can refer to the file name.
         */
        const val PREFERENCE_NAME = "sc.stamp.briralix.point_card"

        private const val PREFS_KEY_POINT_CARD = "point_card"
    }
}
