package app.graphics.util

/**
 * Kotlin form of GraphicsUtilKt.reverseAndChunk, which stays out of the build with the rest of
 * that file: groups the characters in blocks of four counted from the end, separated by spaces
 * ("1234567890" gives "12 3456 7890"); null gives "".
 */
fun reverseAndChunk(str: String?): String {
    if (str == null) {
        return ""
    }
    // The short block comes first: "12345" gives "1 2345".
    return str.reversed().chunked(4).map { it.reversed() }.reversed().joinToString(" ")
}
