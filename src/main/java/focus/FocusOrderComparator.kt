package focus

import androidx.compose.ui.focus.FocusTargetNode

/**
 * A compare method that will search up the hierarchy to find a common ancestor for two
 * [FocusTargetNode]s, and then sort them based on their order in that hierarchy.
 */
object FocusOrderComparator : Comparator<FocusTargetNode?> {
    override fun compare(a: FocusTargetNode?, b: FocusTargetNode?): Int {
        // Null inputs throw IllegalArgumentException.
        requireNotNull(a)
        requireNotNull(b)
        if (X.z_2.d(a) && X.z_2.d(b)) {
            // Find the common ancestor.
            var aAncestor: androidx.compose.ui.node.e_2? = checkNotNull(a.a0?.a0)
            var bAncestor: androidx.compose.ui.node.e_2? = checkNotNull(b.a0?.a0)
            // Nodes under the same layout node compare equal.
            if (aAncestor == bAncestor) {
                return 0
            }
            // Ancestors are collected with the root first.
            var aAncestors = arrayOfNulls<androidx.compose.ui.node.e_2>(16)
            var aSize = 0
            while (aAncestor != null) {
                val newSize = aSize + 1
                if (aAncestors.size < newSize) {
                    // Capacity grows by doubling, for example 16 to 32 at the seventeenth
                    // ancestor.
                    aAncestors = aAncestors.copyOf(Math.max(newSize, aAncestors.size * 2))
                }
                // Each new ancestor lands at index 0, so after the loop index 0 holds the root.
                if (aSize != 0) {
                    A0.e_2.w(1, 0, aSize, aAncestors, aAncestors)
                }
                aAncestors[0] = aAncestor
                aSize++
                aAncestor = aAncestor.x()
            }
            var bAncestors = arrayOfNulls<androidx.compose.ui.node.e_2>(16)
            var bSize = 0
            while (bAncestor != null) {
                val newSize = bSize + 1
                if (bAncestors.size < newSize) {
                    bAncestors = bAncestors.copyOf(Math.max(newSize, bAncestors.size * 2))
                }
                if (bSize != 0) {
                    A0.e_2.w(1, 0, bSize, bAncestors, bAncestors)
                }
                bAncestors[0] = bAncestor
                bSize++
                bAncestor = bAncestor.x()
            }
            val aDepth = aSize - 1
            val bDepth = bSize - 1
            // Both chains start at the root, so equal indexes are comparable up to the shorter
            // depth.
            val maxLookups = Math.min(aDepth, bDepth)
            // Find the first ancestor that differs and compare the two.
            for (i in 0..maxLookups) {
                // The first differing entries decide the order by their y() values.
                if (aAncestors[i] != bAncestors[i]) {
                    return aAncestors[i]!!.y()
                        .compareTo(bAncestors[i]!!.y())
                }
            }
            // Reached when one chain is a prefix of the other, because no index up to the shorter
            // depth differs.
            error("Could not find a common ancestor between the two FocusModifiers.")
        }
        // Nodes passing the check sort before those that fail; two failing nodes compare equal.
        return when {
            X.z_2.d(a) -> -1
            X.z_2.d(b) -> 1
            else -> 0
        }
    }
}
