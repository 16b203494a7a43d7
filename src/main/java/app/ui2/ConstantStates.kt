/*
 * Keeps one shared false-valued ConstantState for places that need a permanently false state.
 */
package app.ui2

object ConstantStates {
    val falseState = ConstantState(false)
}
