/*
 * Maps the CSS flex-direction keywords "row" and "column" to enum values, and prints each back as
 * its keyword.
 */
package sc.stamp.briralix.model.composablehtml.css

enum class CssFlexDirection(val value: String) {
    ROW("row"),
    COLUMN("column");

    override fun toString() = value

    companion object {
        /**
         * Matching is exact and case-sensitive; "ROW" or any other text throws
         * UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String) =
            CssFlexDirection
                .entries
                .firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown flex direction value: $rawValue")
    }
}
