/*
 * Orders strings by descending length: "abc" against "a" gives 1 - 3 = -2, putting "abc" first,
 * and equal lengths give 0.
 */
package app.support

object LongerFirstComparator {
    val LONGER_FIRST: (String, String) -> Int = { first, second -> second.length - first.length }
}
