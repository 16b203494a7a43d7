package color

/**
 * The white point of a color space defined by a white point chromaticity.
 *
 */
internal class WhitePoint(
    /** The chromaticity white point's x component. */
    val chromaticityX: Float,
    /** The chromaticity white point's y component. */
    val chromaticityY: Float,
) {
    /** Returns the white point as a XYZ triple (Y is set to 1.0). */
    fun toXyz(): FloatArray = floatArrayOf(chromaticityX / chromaticityY,
        1f,
        (1f - chromaticityX - chromaticityY) / chromaticityY)

    /**
     * compareTo rather than == makes NaN equal itself and keeps 0.0 and -0.0 apart, which matches
     * Float.hashCode.
     */
    override fun equals(other: Any?): Boolean = (this === other) || (other is WhitePoint && chromaticityX.compareTo(other.chromaticityX) == 0 && chromaticityY.compareTo(other.chromaticityY) == 0)

    override fun hashCode(): Int = 31 * chromaticityX.hashCode() + chromaticityY.hashCode()

    override fun toString(): String = "WhitePoint(x=$chromaticityX, y=$chromaticityY)"
}
