/*
 * Appends a string and then one character to the builder and returns the builder's whole text.
 */
package app.strings

/** R8's outlined string joins. */
object StringJoins {
    @JvmStatic
    fun appendAll(sb: StringBuilder, str: String, c: Char): String {
        sb.append(str)
        sb.append(c)
        return sb.toString()
    }
}
