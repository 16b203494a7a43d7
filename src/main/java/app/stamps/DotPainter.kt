/*
 * Draws through the base class's f(): one call passes color, then two pass position with
 * coordinates derived from scope.a().
 */
package app.stamps

import B0.G_2
import Y.c_2
import Y.f_2
import Z.r_2
import b0.e_2

class DotPainter(
    private val position: Long = DEFAULT_START_COLOR,
    private val color: Long = DEFAULT_END_COLOR,
) : c0.c_2() {

    companion object {
        const val ZERO = 0

        /**
         * These defaults also build the inspection-mode painter in rememberPainterOrContent.
         */
        val DEFAULT_START_COLOR = r_2.d
        val DEFAULT_END_COLOR = r_2.c
    }

    private val intrinsicSize: Long = f_2.c

    override fun e(): Long = intrinsicSize

    override fun f(scope: e_2) {
        e_2.W0(scope, color, 0L, 0L, 0f, null, 126)
        e_2.P(scope, position, c_2.b, G_2.d(f_2.d(scope.a()), f_2.b(scope.a())))
        e_2.P(scope, position, G_2.d(f_2.d(scope.a()), 0f), G_2.d(0f, f_2.b(scope.a())))
    }

}
