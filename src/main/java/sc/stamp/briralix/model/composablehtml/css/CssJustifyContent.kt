/*
 * Maps the six CSS justify-content keywords to enum values, and prints each back as its hyphenated
 * keyword.
 */
package sc.stamp.briralix.model.composablehtml.css

enum class CssJustifyContent(val value: String) {
    FLEX_START("flex-start"),
    FLEX_END("flex-end"),
    CENTER("center"),
    SPACE_BETWEEN("space-between"),
    SPACE_AROUND("space-around"),
    SPACE_EVENLY("space-evenly");

    override fun toString() = value

    companion object {
        /**
         * Matching is exact, so "space_between" or "Center" throws
         * UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String) =
            CssJustifyContent
                .entries
                .firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown justify content value: $rawValue")
    }
}
