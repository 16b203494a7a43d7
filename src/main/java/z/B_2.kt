/*
 * Builds one j_2 for an index from content.a(index) and lazyLayoutScope.v0(constraints, index),
 * passing the other arguments through unchanged.
 */
package z

import androidx.compose.foundation.lazy.layout.u_2
import androidx.compose.ui.unit.LayoutDirection
import U.a_2

fun a(
    lazyLayoutScope: u_2,
    index: Int,
    constraints: Long,
    content: w_2,
    itemSpacing: Long,
    alignment: a_2.c_2,
    layoutDirection: LayoutDirection,
    reverseLayout: Boolean,
    crossAxisSpacing: Int
): j_2 {

    val key = content.a(index)
    val placeables = lazyLayoutScope.v0(constraints, index)

    // Argument order differs from a's parameters: crossAxisSpacing comes second, right after
    // index.
    return j_2(
        index,
        crossAxisSpacing,
        placeables,
        itemSpacing,
        key,
        alignment,
        layoutDirection,
        reverseLayout
    )
}
