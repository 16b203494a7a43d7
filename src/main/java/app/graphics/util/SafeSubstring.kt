@file:JvmName("SafeSubstringKt")

package app.graphics.util

/**
 * Kotlin form of GraphicsUtilKt.safeSubstring, which stays out of the build with the rest of that
 * file: null instead of an exception when the range falls outside the string.
 */
fun String.safeSubstring(start: Int, end: Int): String? =
    if (start >= 0 && end <= length && start <= end) substring(start, end) else null
