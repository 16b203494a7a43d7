/*
 * StringSplitter that splits on one literal delimiter string.
 */
package app.support

class LiteralDelimiterSplitter(val delimiter: String) : StringSplitter {
    override fun split(string: String): List<String> {
        return string.split(delimiter)
    }

    /**
     * Returns the delimiter whatever the string or index, since every separator it finds is the
     * same text.
     */
    override fun getPart(string: String, index: Int): String? {
        return delimiter
    }

    /**
     * True only when the whole string equals the delimiter, not when it merely contains it.
     */
    override fun contains(string: String): Boolean {
        return string == delimiter
    }
}
