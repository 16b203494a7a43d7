/*
 * Common contract for the literal and regex splitters: split a string, fetch a separator by index,
 * and test a string against the delimiter.
 */
package app.support

interface StringSplitter {
    fun split(string: String): List<String>
    fun getPart(string: String, index: Int): String?
    fun contains(string: String): Boolean
}
