/*
 * Captures every argument of a except index and layout direction, so the result can be used as a
 * function from index to j_2.
 */
package z

import androidx.compose.foundation.lazy.layout.u_2
import U.a_2
import kotlin.jvm.internal.Lambda

class A_2(
    val x: u_2,
    val y: Long,
    val V: w_2,
    val W: Long,
    val X: a_2.c_2,
    val Y: Boolean,
    val Z: Int
) : Lambda<j_2>(1), Function1<Int, j_2> {

    override fun invoke(index: Int): j_2 {
        // The layout direction is read from x on each call, not captured.
        val layoutDirection = x.layoutDirection
        return a(
            x, index, y, V, W, X, layoutDirection, Y, Z
        )
    }
}
