/*
 * Declares an o0.h_2 subtype that accepts a new X.x_2 focus state.
 */
package focus

interface FocusStateSetter : o0.h_2 {
    fun setFocusState(newFocusState: X.x_2)
}
