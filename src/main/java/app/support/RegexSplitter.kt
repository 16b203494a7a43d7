/*
 * StringSplitter that splits on regex matches.
 */
package app.support

class RegexSplitter(val regex: Regex) : StringSplitter {
    override fun split(string: String): List<String> {
        return string.split(regex)
    }

    override fun getPart(string: String, index: Int): String? {
        // Returns the matched separator at that index, or null if there are fewer matches; with
        // regex [,;] and "a,b;c", index 1 gives ";".
        return regex.findAll(string).elementAtOrNull(index)?.value
    }

    override fun contains(string: String): Boolean {
        // Always false, whatever the string.
        return false
    }
}
