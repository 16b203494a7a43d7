/*
 * Acts as a three-argument callback that enlarges the given size by V and W, clamps it to y and
 * passes it on to x.w.
 */
package z

import androidx.compose.foundation.lazy.layout.u_2
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.jvm.internal.Lambda

class C_2(
    val x: u_2,
    val y: Constraints,
    val V: Int,
    val W: Int,
) : Lambda<Any?>(3), Function3<Int, Int, Function1<Any?, Unit>, Any?> {

    override fun invoke(width: Int, height: Int, placement: Function1<Any?, Unit>): Any? {
        // V is added before clamping, so for width 100, V 16 and a maximum width of 110 the result
        // is 110; a sum below the minimum is raised to it.
        val constrainedWidth = y.constrainWidth(width + V)
        val constrainedHeight = y.constrainHeight(height + W)
        return x.w(constrainedWidth, constrainedHeight, emptyMap(), placement)
    }
}
