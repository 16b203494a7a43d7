/*
 * Turns a raw CSS line-height string into a whole-number value or a percentage stored as a
 * fraction, and returns null when the number part is not an integer.
 */
package sc.stamp.briralix.model.composablehtml.css

import java.util.regex.Pattern

sealed class LineHeight {
    data class LineHeightNumeric(val numeric: Int) : LineHeight() {
        override fun toString() = "$numeric"
    }

    data class LineHeightPercent(val percent: Float) : LineHeight() {
        override fun toString() = "${percent * 100}%"
    }

    companion object {
        fun parse(rawValue: String): LineHeight? {
            // Any % picks this branch, but only trailing % signs are trimmed: "150%" gives 1.5f,
            // while "1%5" gives null.
            val parsedValue = if (rawValue.contains("%")) {
                rawValue
                    .trimEnd('%')
                    .toIntOrNull()
                    ?.let { LineHeightPercent(it / 100f) }
            } else {
                // Trailing letters such as a unit are stripped, so "24px" gives 24 and "1.5" gives
                // null.
                val pattern = Pattern.compile("[a-zA-Z]+$")
                val matcher = pattern.matcher(rawValue)
                matcher.replaceAll("")
                    .toIntOrNull()
                    ?.let { LineHeightNumeric(it) }
            }
            return parsedValue
        }
    }
}
