/*
 * Parses CSS shorthand for four box sides into CssSize values and adds offsets side by side.
 */
package sc.stamp.briralix.model.composablehtml.css

data class CssOffset(
    val top: CssSize,
    val right: CssSize,
    val bottom: CssSize,
    val left: CssSize,
) {
    constructor(all: CssSize) : this(all, all, all, all)

    companion object {
        // Splits on single spaces only, so a doubled space gives an empty token that reads as 0;
        // tokens past the fourth are dropped.
        fun parse(rawValue: String) =
            rawValue
                .split(" ")
                .map { CssSize.parse(it) }
                .let {
                    // Follows CSS shorthand fallback: "4 8" gives top 4, right 8, bottom 4, left
                    // 8, and "1 2 3" gives left 2.
                    CssOffset(
                        it.getOrNull(0) ?: CssSize.zero,
                        it.getOrNull(1) ?: it.getOrNull(0) ?: CssSize.zero,
                        it.getOrNull(2) ?: it.getOrNull(0) ?: CssSize.zero,
                        it.getOrNull(3) ?: it.getOrNull(1) ?: it.getOrNull(0) ?: CssSize.zero,
                    )
                }

        val Zero = CssOffset(CssSize.zero)
    }

    /**
     * Same side order as BorderPosition.
     */
    val values = listOf(top, right, bottom, left)

    operator fun plus(other: CssOffset) =
        CssOffset(
            top + other.top,
            right + other.right,
            bottom + other.bottom,
            left + other.left,
        )

    /**
     * Prints bare numbers with no units, e.g. "4 8 4 8".
     */
    override fun toString() = "$top $right $bottom $left"
}
