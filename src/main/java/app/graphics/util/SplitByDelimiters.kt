package app.graphics.util

import app.support.StringSplitter

/**
 * Kotlin form of GraphicsUtilKt's splitByDelimiters: splits str on each divider in turn, keeping
 * each delimiter as a piece of its own and dropping empty pieces.
 */
fun splitByDelimiters(str: String, vararg dividers: StringSplitter): List<String> {
    // With no dividers there is nothing to split on, so the whole string is the only piece, even
    // when it is empty.
    if (dividers.isEmpty()) return listOf(str)
    if (dividers.size > 1) {
        var list = listOf(str)
        for (divider in dividers) {
            // Each divider in turn re-splits the pieces left by the earlier ones, so later
            // dividers never break up separators already cut out.
            list = list.flatMap { part ->
                // A part matched by any divider is kept whole
                if (dividers.any { it.contains(part) }) listOf(part) else splitByDelimiters(part, divider)
            }
        }
        return list
    }
    val divider = dividers[0]
    val pieces = divider.split(str)
    // With no separator found, the single piece comes back as it is and is not filtered for
    // emptiness.
    if (pieces.size <= 1) return pieces
    // The pieces are interleaved with the separators taken by getPart; the padding null and any
    // empty pieces are dropped, so adjacent separators do not produce "" entries.
    val separators = List(pieces.size - 1) { divider.getPart(str, it) } + null
    return pieces.zip(separators).flatMap { listOf(it.first, it.second) }.filterNotNull().filter { it.isNotEmpty() }
}
