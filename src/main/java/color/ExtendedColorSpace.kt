/*
 * Each conversion only clamps its components to -2..2 and passes them on unchanged; toXyz and
 * fromXyz overwrite the caller's array in place and return that same array.
 */
package color

import graphics.packColor

internal class ExtendedColorSpace(
    id: Int,
    range: Long,
    name: String,
) : ColorSpace(id, range, name) {
    override fun getMinValue(component: Int): Float = -2.0f

    override fun getMaxValue(component: Int): Float = 2.0f

    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    override fun fromXyz(v: FloatArray): FloatArray {
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    override fun toLuminance(
        v0: Float,
        v1: Float,
        v2: Float,
    ): Float = clamp(v2)

    override fun toColor(
        v0: Float,
        v1: Float,
        v2: Float,
        alpha: Float,
        env: ColorSpace,
    ): Long = packColor(clamp(v0), clamp(v1), clamp(v2), alpha, env)

    /**
     * Packs the clamped first component's float bits into the upper 32 bits and the clamped
     * second's into the lower 32; masking keeps a negative low word from sign-extending over the
     * upper half.
     */
    override fun toXyPacked(v0: Float, v1: Float, v2: Float): Long {
        val cx = clamp(v0)
        val cy = clamp(v1)
        return (java.lang.Float.floatToIntBits(cx).toLong() shl 32) or (java.lang.Float.floatToIntBits(
            cy).toLong() and 0xFFFFFFFFL)
    }

    private companion object {
        private fun clamp(value: Float): Float = value.coerceIn(-2.0f, 2.0f)
    }
}
