/*
 * Maps the CSS text-decoration keywords "line-through" and "underline" to enum values; there is no
 * "none" entry.
 */
package sc.stamp.briralix.model.composablehtml.css

enum class CssTextDecoration(val value: String) {
    LINE_THROUGH("line-through"),
    UNDERLINE("underline");

    override fun toString() = value

    companion object {
        /**
         * Accepts one exact keyword only, so a combined value such as "underline line-through"
         * throws UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String) =
            CssTextDecoration
                .entries
                .firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown text decoration value: $rawValue")
    }
}
