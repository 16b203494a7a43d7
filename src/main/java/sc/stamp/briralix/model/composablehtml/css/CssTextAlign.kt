/*
 * Maps the CSS text-align keywords center, left and right to enum values, and prints each back as
 * its keyword.
 */
package sc.stamp.briralix.model.composablehtml.css

enum class CssTextAlign(val value: String) {
    CENTER("center"),
    LEFT("left"),
    RIGHT("right");

    override fun toString() = value

    companion object {
        /**
         * Needs the exact lowercase keyword; "justify" or any other value throws
         * UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String) =
            CssTextAlign
                .entries
                .firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown text align value: $rawValue")
    }
}
