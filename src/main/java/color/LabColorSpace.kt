/*
 * Converts between CIE Lab, with L in 0..100 and a and b in -128..128, and XYZ relative to the
 * white given by Illuminant.D50. Paths from Lab to XYZ clamp their Lab input first, then undo the
 * companding with finv and scale by the white. Paths from XYZ to Lab divide by the white, apply f
 * and clamp the result. toXyz and fromXyz write their output into the caller's array.
 */
package color

import graphics.packColor
import kotlin.math.pow

internal class LabColorSpace(
    id: Int,
    range: Long,
    name: String,
) : ColorSpace(id, range, name) {
    override fun getMinValue(component: Int): Float = if (component == 0) 0.0f else -128.0f

    override fun getMaxValue(component: Int): Float = if (component == 0) 100.0f else 128.0f

    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = v[0].coerceIn(0.0f, 100.0f)
        v[1] = v[1].coerceIn(-128.0f, 128.0f)
        v[2] = v[2].coerceIn(-128.0f, 128.0f)
        // The clamped values are passed as separate arguments because the private overload writes
        // its results into the same array it would otherwise still be reading from.
        return toXyz(v[0], v[1], v[2], v)
    }

    private fun toXyz(
        l: Float,
        a: Float,
        b: Float,
        v: FloatArray,
    ): FloatArray {
        // Example: L = 0 gives lscaled = 16/116, which finv maps to 0, so black yields zero XYZ; L
        // = 100 gives lscaled = 1, so Y equals the white's Y.
        val lscaled = (l + 16.0f) / 116.0f
        val x = lscaled + a * (1.0f / 500.0f)
        val z = lscaled - b * (1.0f / 200.0f)
        val fx = finv(x)
        val fy = finv(lscaled)
        val fz = finv(z)
        val ws = Illuminant.D50

        v[0] = fx * ws[0]
        v[1] = fy * ws[1]
        v[2] = fz * ws[2]

        return v
    }

    override fun fromXyz(v: FloatArray): FloatArray {
        val ws = Illuminant.D50
        val a = f(v[0] / ws[0])
        val b = f(v[1] / ws[1])
        val c = f(v[2] / ws[2])

        // An XYZ equal to the white makes every f value 1, giving L = 116 - 16 = 100 and a = b =
        // 0.
        v[0] = (116.0f * b - 16.0f).coerceIn(0.0f, 100.0f)
        v[1] = (500.0f * (a - b)).coerceIn(-128.0f, 128.0f)
        v[2] = (200.0f * (b - c)).coerceIn(-128.0f, 128.0f)

        return v
    }

    override fun toLuminance(
        v0: Float,
        v1: Float,
        v2: Float,
    ): Float {
        val l = v0.coerceIn(0.0f, 100.0f)
        val b = v2.coerceIn(-128.0f, 128.0f)

        val lscaled = (l + 16.0f) / 116.0f
        val z = lscaled - b * (1.0f / 200f)
        return finv(z) * Illuminant.D50[2]
    }

    override fun toColor(
        v0: Float,
        v1: Float,
        v2: Float,
        alpha: Float,
        env: ColorSpace,
    ): Long {
        // The arguments are read as XYZ, not Lab, and the converted, clamped Lab values are packed
        // against env.
        val wp = Illuminant.D50
        val a = f(v0 / wp[0])
        val b = f(v1 / wp[1])
        val c = f(v2 / wp[2])

        val l = (116.0f * b - 16.0f).coerceIn(0.0f, 100.0f)
        val ca = (500.0f * (a - b)).coerceIn(-128.0f, 128.0f)
        val cb = (200.0f * (b - c)).coerceIn(-128.0f, 128.0f)

        return packColor(l, ca, cb, alpha, env)
    }

    override fun toXyPacked(v0: Float, v1: Float, v2: Float): Long {
        val l = v0.coerceIn(0.0f, 100.0f)
        val a = v1.coerceIn(-128.0f, 128.0f)
        val lscaled = (l + 16.0f) / 116.0f
        val x = lscaled + a * (1.0f / 500.0f)
        val y = lscaled
        val fx = finv(x)
        val fy = finv(y)
        val ws = Illuminant.D50

        val X = fx * ws[0]
        val Y = fy * ws[1]

        val X_bits = java.lang.Float.floatToIntBits(X).toLong() and 0xFFFFFFFFL
        return (X_bits shl 32) or (java.lang.Float.floatToIntBits(Y).toLong() and 0xFFFFFFFFL)
    }

    // Lab companding of a white-relative XYZ component
    private fun f(t: Float): Float =
        if (t > 0.008856452f) t.pow(1.0f / 3.0f) else t * 7.787037f + 0.13793103f

    // Inverse of f
    private fun finv(t: Float): Float =
        if (t > 0.20689656f) t * t * t else (t - 0.13793103f) * 0.12841855f
}
