package app.graphics.util

import app.support.StringSplitter

/**
 * Kotlin form of GraphicsUtilKt.splitByDelimiters (that Java file is written against stand-in
 * packages javac cannot compile). One divider splits the string and keeps the separators as
 * entries of their own, dropping empty pieces; several dividers are applied in turn, and a piece
 * that any divider matches whole is kept as it is.
 */
fun String.splitByDelimiters(vararg dividers: StringSplitter): List<String> {
    if (dividers.isEmpty()) return listOf(this)
    if (dividers.size > 1) {
        var list: List<String> = listOf(this)
        for (divider in dividers) {
            list = list.flatMap { part ->
                if (dividers.any { it.contains(part) }) listOf(part) else part.splitByDelimiters(divider)
            }
        }
        return list
    }
    val divider = dividers[0]
    val pieces = divider.split(this)
    if (pieces.size <= 1) return pieces
    val separators = List(pieces.size - 1) { divider.getPart(this, it) } + null
    return pieces.zip(separators).flatMap { listOf(it.first, it.second) }.filterNotNull().filter { it.isNotEmpty() }
}
