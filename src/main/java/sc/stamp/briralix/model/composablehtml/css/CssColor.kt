/*
 * Turns a hex color string into eight uppercase digits, RRGGBBAA, and reads each channel from them
 * as an integer.
 */
package sc.stamp.briralix.model.composablehtml.css

data class CssColor(val colorCode: String) {

    companion object {
        /**
         * The leading '#' is optional and case is ignored; any length other than 3, 6 or 8 digits
         * throws UnsupportedCssPropertyException.
         */
        fun parse(rawValue: String) =
            rawValue
                .removePrefix("#")
                .uppercase()
                .let {
                    when (it.length) {
                        // Short form doubles each digit and adds opaque alpha, so "#f0a" becomes
                        // "FF00AAFF".
                        3 -> it.flatMap { char -> listOf(char, char) }.joinToString("") + "FF"
                        6 -> "${it}FF"
                        8 -> it
                        else -> throw UnsupportedCssPropertyException("Invalid color code: $it")
                    }
                }
                .let { CssColor(it) }
    }

    /**
     * Channels are read at construction, so a colorCode shorter than 8 characters or holding
     * non-hex digits throws here.
     */
    val red = colorCode.substring(0, 2).toInt(radix = 16)

    val green = colorCode.substring(2, 4).toInt(radix = 16)

    val blue = colorCode.substring(4, 6).toInt(radix = 16)

    val alpha = colorCode.substring(6, 8).toInt(radix = 16)

    /**
     * Prints the normalized form, so "#abc" comes back as "#AABBCCFF".
     */
    override fun toString() = "#$colorCode"
}
