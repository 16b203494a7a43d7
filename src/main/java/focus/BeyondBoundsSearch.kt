/*
 * Binds the start node, focused node, direction and onResult into a one-argument function that
 * calls A0.F_2.A; a false result becomes null whenever scope.a() returns true.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode
import kotlin.jvm.internal.Lambda

class BeyondBoundsSearch(
    val startNode: FocusTargetNode,
    val focusedNode: FocusTargetNode,
    val direction: Int,
    val onResult: X.`l_2$a`,
) : Lambda<Boolean?>(1), Function1<m0.c_2.a_2, Boolean?> {
    override fun invoke(scope: m0.c_2.a_2): Boolean? {
        val result = A0.F_2.A(startNode, focusedNode, direction, onResult)
        if (result || !scope.a()) {
            return result
        }
        return null
    }

}
