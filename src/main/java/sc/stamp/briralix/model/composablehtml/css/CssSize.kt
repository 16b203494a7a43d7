/*
 * Wraps a whole-number CSS length and drops its unit.
 */
package sc.stamp.briralix.model.composablehtml.css

data class CssSize(val value: Int) {

    companion object {
        /**
         * Strips trailing letters, so "12px" gives 12; "1.5em" and other unparseable text give 0
         * instead of throwing.
         */
        fun parse(rawValue: String) =
            rawValue
                .replace("[a-zA-Z]+$".toRegex(), "")
                .toIntOrNull()
                ?.let(::CssSize)
                ?: CssSize(0)

        val zero = CssSize(0)
    }

    operator fun plus(other: CssSize) =
        CssSize(value + other.value)

    override fun toString() = value.toString()
}
