/*
 * Maps the CSS border-style keywords "none" and "solid" to enum values, and prints each back as
 * its keyword.
 */
package sc.stamp.briralix.model.composablehtml.css

enum class CssBorderStyle(val value: String) {
    NONE("none"),
    SOLID("solid");

    override fun toString() = value

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Solid" or " solid" throws
         * UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String) =
            CssBorderStyle
                .entries
                .firstOrNull { it.value == rawValue }
                ?: throw UnsupportedCssPropertyException("Unknown border style value: $rawValue")
    }
}
