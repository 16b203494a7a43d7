/*
 * Wraps one url string in a data class.
 */
package sc.stamp.briralix.data

data class HadashindanUrl(val url: String)
