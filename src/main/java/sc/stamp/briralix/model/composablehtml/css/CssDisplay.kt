/*
 * Maps the CSS display keywords none, block, inline, inline-block and flex to enum values, and
 * prints each back as its keyword.
 */
package sc.stamp.briralix.model.composablehtml.css

enum class CssDisplay(val value: String) {
    NONE("none"),
    BLOCK("block"),
    INLINE("inline"),
    INLINE_BLOCK("inline-block"),
    FLEX("flex");

    override fun toString() = value

    companion object {
        /**
         * Needs the exact lowercase keyword; anything else throws UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String) =
            CssDisplay
                .entries
                .firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown display value: $rawValue")
    }
}
