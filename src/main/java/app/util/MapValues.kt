package app.util

/**
 * The value under key when it is a string; a missing key or another type gives null.
 */
fun Map<*, *>.getString(key: String): String? = this[key] as? String
