/*
 * Stores any object in preferences as Gson JSON text; a null value is passed as null, which
 * removes the key.
 */
package app.support

import android.content.SharedPreferences
import com.google.gson.Gson

fun SharedPreferences.Editor.putJsonString(key: String?, value: Any?) {
    putString(key, value?.let { Gson().toJson(value) })
}
