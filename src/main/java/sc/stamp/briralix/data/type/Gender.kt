/*
 * Gender as an integer code, a string resource for display and an upper-case label; lookups by
 * code or by label fall back to OTHER.
 */
package sc.stamp.briralix.data.type

import android.content.Context
import androidx.annotation.StringRes
import sc.stamp.briralix.R

enum class Gender(val value: Int, @param:StringRes val displayValue: Int, val label: String) {
    MALE(0, R.string.male, "MALE"), FEMALE(1, R.string.female, "FEMALE"), OTHER(2, R.string.other, "OTHER");

    fun getLocalizedDisplayValue(context: Context): String = context.getString(displayValue)

    companion object {
        fun from(value: Int): Gender = entries.firstOrNull { it.value == value } ?: OTHER

        fun from(label: String?): Gender = fromOrNull(label) ?: OTHER

        // Label matching ignores case, so "female" gives FEMALE; a null or unknown label gives
        // null.
        fun fromOrNull(label: String?): Gender? = entries.firstOrNull { it.label.equals(label, ignoreCase = true) }
    }
}
