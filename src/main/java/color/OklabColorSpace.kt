/*
 * Converts between Oklab and XYZ through an intermediate LMS space. Toward XYZ, Lab is clamped (L
 * 0..1, a and b -0.5..0.5), mapped to LMS by one matrix, cubed per component and mapped to XYZ by
 * another. The way back runs the inverse matrices around a signed cube root and leaves the result
 * unclamped. toXyz and fromXyz reuse the caller's array, while the other methods work on scalars
 * one matrix row at a time.
 */
package color

import graphics.packColor
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

internal class OklabColorSpace(
    id: Int,
    range: Long,
    name: String,
) : ColorSpace(id, range, name) {
    override fun getMinValue(component: Int): Float = if (component == 0) 0.0f else -0.5f

    override fun getMaxValue(component: Int): Float = if (component == 0) 1.0f else 0.5f

    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = v[0].coerceIn(0.0f, 1.0f)
        v[1] = v[1].coerceIn(-0.5f, 0.5f)
        v[2] = v[2].coerceIn(-0.5f, 0.5f)
        Matrix3.transformInPlace(LabToLms, v)
        // Non-linear transfer function
        v[0] = v[0] * v[0] * v[0]
        v[1] = v[1] * v[1] * v[1]
        v[2] = v[2] * v[2] * v[2]
        Matrix3.transformInPlace(LmsToXyz, v)
        return v
    }

    override fun fromXyz(v: FloatArray): FloatArray {
        // The signed cube root below is needed because Float.pow with a fractional exponent
        // returns NaN for a negative base; with the sign kept apart, an LMS value of -8 becomes -2
        // instead of NaN.
        Matrix3.transformInPlace(XyzToLms, v)

        // Signed cube root
        v[0] = sign(v[0]) * (abs(v[0]).pow(1.0f / 3.0f))
        v[1] = sign(v[1]) * (abs(v[1]).pow(1.0f / 3.0f))
        v[2] = sign(v[2]) * (abs(v[2]).pow(1.0f / 3.0f))

        Matrix3.transformInPlace(LmsToLab, v)

        return v
    }

    override fun toLuminance(
        v0: Float,
        v1: Float,
        v2: Float,
    ): Float {
        val l = v0.coerceIn(0.0f, 1.0f)
        val a = v1.coerceIn(-0.5f, 0.5f)
        val b = v2.coerceIn(-0.5f, 0.5f)

        val LMS0 = Matrix3.dotRow0(LabToLms, l, a, b)
        val LMS1 = Matrix3.dotRow1(LabToLms, l, a, b)
        val LMS2 = Matrix3.dotRow2(LabToLms, l, a, b)

        return Matrix3.dotRow2(LmsToXyz, LMS0 * LMS0 * LMS0, LMS1 * LMS1 * LMS1, LMS2 * LMS2 * LMS2)
    }

    override fun toColor(
        v0: Float,
        v1: Float,
        v2: Float,
        alpha: Float,
        env: ColorSpace,
    ): Long {
        // The arguments are read as XYZ and sent through the same steps as fromXyz, row by row,
        // packing the unclamped Oklab values against env.
        val L = Matrix3.dotRow0(XyzToLms, v0, v1, v2)
        val M = Matrix3.dotRow1(XyzToLms, v0, v1, v2)
        val S = Matrix3.dotRow2(XyzToLms, v0, v1, v2)
        val ll = sign(L) * (abs(L).pow(1.0f / 3.0f))
        val mm = sign(M) * (abs(M).pow(1.0f / 3.0f))
        val ss = sign(S) * (abs(S).pow(1.0f / 3.0f))

        return packColor(
            Matrix3.dotRow0(LmsToLab, ll, mm, ss),
            Matrix3.dotRow1(LmsToLab, ll, mm, ss),
            Matrix3.dotRow2(LmsToLab, ll, mm, ss),
            alpha,
            env
        )
    }

    override fun toXyPacked(v0: Float, v1: Float, v2: Float): Long {
        val l = v0.coerceIn(0.0f, 1.0f)
        val a = v1.coerceIn(-0.5f, 0.5f)
        val b = v2.coerceIn(-0.5f, 0.5f)
        val lp = Matrix3.dotRow0(LabToLms, l, a, b)
        val mp = Matrix3.dotRow1(LabToLms, l, a, b)
        val sp = Matrix3.dotRow2(LabToLms, l, a, b)

        val LMS0 = lp * lp * lp
        val LMS1 = mp * mp * mp
        val LMS2 = sp * sp * sp

        // Only the first two XYZ rows are computed; their float bits go into the upper and lower
        // 32 bits of the result, respectively.
        val X = Matrix3.dotRow0(LmsToXyz, LMS0, LMS1, LMS2)
        val Y = Matrix3.dotRow1(LmsToXyz, LMS0, LMS1, LMS2)

        val X_bits = java.lang.Float.floatToIntBits(X).toLong() and 0xFFFFFFFFL
        return (X_bits shl 32) or (java.lang.Float.floatToIntBits(Y).toLong() and 0xFFFFFFFFL)
    }

    private companion object {
        // XYZ to LMS, combined with the chromatic adaptation between the two white points below
        private val XyzToLms = run {
            val m1 = floatArrayOf(
                +0.818933f, +0.032984544f, +0.0482003f,
                +0.36186674f, +0.9293119f, +0.26436627f,
                -0.12885971f, +0.03614564f, +0.6338517f
            )

            val m2 = Matrix3.chromaticAdaptation(
                Adaptation.Default.matrix,
                floatArrayOf(0.964212f, 1.0f, 0.8251883f),
                floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
            )
            Matrix3.multiply(m1, m2)
        }

        private val LmsToLab = floatArrayOf(
            +0.21045426f, +1.9779985f, +0.025904037f,
            +0.7936178f, -2.4285922f, +0.78277177f,
            -0.004072047f, +0.4505937f, -0.80867577f
        )

        /**
         * Both inverses are built from the properties above during companion initialization, which
         * runs in declaration order, so XyzToLms and LmsToLab must stay declared before them.
         */
        private val LmsToXyz = Matrix3.invert(XyzToLms)

        private val LabToLms = Matrix3.invert(LmsToLab)
    }
}
