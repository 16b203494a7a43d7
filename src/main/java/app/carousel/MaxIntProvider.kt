/*
 * Supplies Int.MAX_VALUE on every call, as a () -> Int function object.
 */
package app.carousel

internal class MaxIntProvider : () -> Int {
    override fun invoke(): Int = Int.MAX_VALUE
}
