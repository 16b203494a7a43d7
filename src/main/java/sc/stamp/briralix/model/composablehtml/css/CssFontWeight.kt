/*
 * Maps the CSS font-weight keywords "normal" and "bold" to enum values; numeric weights such as
 * "700" are not accepted.
 */
package sc.stamp.briralix.model.composablehtml.css

enum class CssFontWeight(val value: String) {
    NORMAL("normal"),
    BOLD("bold");

    override fun toString() = value

    companion object {
        /**
         * An unknown or differently cased keyword throws UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String) =
            CssFontWeight
                .entries
                .firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown font weight value: $rawValue")
    }
}
