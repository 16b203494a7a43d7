/*
 * Before running a block through a beyond-bounds layout, walks up the tree from this node to find
 * the nearest focus-target ancestor, then passes a direction code and the block to o() on the
 * value k(m0.d_2.a_5) returns. Each layout node's chain is scanned from the parent upward, and
 * where a node carrying the 0x400 bit is not itself a focus target but is an o0.j_2, its matching
 * children are searched with an explicit stack.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode

/**
 * Runs [block] through the beyond bounds layout of this node for the given [direction],
 * unless the nearest focus target ancestor uses the same beyond bounds layout.
 */
fun <T> FocusTargetNode.searchBeyondBounds(
    direction: Int,
    block: m0.c_2.a_2.() -> T?
): T? {
    // The check below requires x_3 to be attached, judged by its f0 flag.
    val node = x_3
    check(node.f0) { "visitAncestors called on an unattached node" }
    // Find the nearest focus target among the ancestors.
    var parent: androidx.compose.ui.e_2.c_2? = node.X_3
    var layoutNode: androidx.compose.ui.node.e_2? = o0.i_2.e(this)
    var nearestParent: FocusTargetNode? = null
    ancestors@ while (layoutNode != null) {
        // Only layout nodes whose r0.e.W has the 0x400 bit get their chain scanned node by node;
        // others are skipped whole.
        if ((layoutNode.r0.e.W and 0x400) != 0) {
            while (parent != null) {
                if ((parent.V and 0x400) != 0) {
                    var current: androidx.compose.ui.e_2.c_2? = parent
                    // The stack is only created once some node has two or more children with the
                    // 0x400 bit.
                    var stack: K.e_2<androidx.compose.ui.e_2.c_2>? = null
                    while (current != null) {
                        if (current is FocusTargetNode) {
                            nearestParent = current
                            break@ancestors
                        }
                        // Example: with matching children A and B, A first becomes current, then
                        // on B both A and B are pushed and current is cleared.
                        if ((current.V and 0x400) != 0 && current is o0.j_2) {
                            var child = current.h0_3
                            var count = 0
                            while (child != null) {
                                if ((child.V and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = child
                                    } else {
                                        if (stack == null) {
                                            stack = K.e_2()
                                            stack.x = arrayOfNulls<androidx.compose.ui.e_2.c_2>(16)
                                            stack.V = 0
                                        }
                                        if (current != null) {
                                            stack.d(current)
                                            current = null
                                        }
                                        stack.d(child)
                                    }
                                }
                                child = child.Y_3
                            }
                            // A single matching child needs no stack, so the loop continues
                            // straight into that child.
                            if (count == 1) {
                                continue
                            }
                        }
                        // When no single child was taken, the next node to examine comes from
                        // o0.i_2.b(stack).
                        current = o0.i_2.b(stack)
                    }
                }
                parent = parent.X_3
            }
        }
        // Climbs to the next layout node and restarts at the node its r0.d gives; the walk ends
        // when x() returns null.
        layoutNode = layoutNode.x()
        parent = layoutNode?.r0?.d
    }
    // If the ancestor resolves to the same k(m0.d_2.a_5) value as this node, block is not run here
    // and null is returned.
    if (nearestParent != null && nearestParent.k(m0.d_2.a_5) ==
        k(m0.d_2.a_5)
    ) {
        return null
    }

    // Directions 5, 6, 3 and 4 pass through unchanged while 1 and 2 are swapped, so 1 gives 2 and
    // 2 gives 1; any other direction throws.
    return k(m0.d_2.a_5)?.o(
        when {
            X.d_2.a(direction, 5) -> 5
            X.d_2.a(direction, 6) -> 6
            X.d_2.a(direction, 3) -> 3
            X.d_2.a(direction, 4) -> 4
            X.d_2.a(direction, 1) -> 2
            X.d_2.a(direction, 2) -> 1
            else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
        }, block
    )
}
