/*
 * Binds two focus nodes, a direction and onResult into a one-argument function calling D.q0_2.L,
 * returning true as is, false only while scope.a() is false, and otherwise null.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode
import kotlin.jvm.internal.Lambda

class BeyondBoundsSearchAlt(
    val startNode: FocusTargetNode,
    val focusedNode: FocusTargetNode,
    val direction: Int,
    val onResult: X.`l_2$a`,
) : Lambda<Boolean?>(1), Function1<m0.c_2.a_2, Boolean?> {
    override fun invoke(scope: m0.c_2.a_2): Boolean? {
        val result = D.q0_2.L(startNode, focusedNode, direction, onResult)
        if (result || !scope.a()) {
            return result
        }
        return null
    }

}
