/*
 * Declares an androidx.compose.ui.e_2.b_2 subtype with one reset() method.
 */
package focus

interface FocusResettable : androidx.compose.ui.e_2.b_2 {
    fun reset()
}
