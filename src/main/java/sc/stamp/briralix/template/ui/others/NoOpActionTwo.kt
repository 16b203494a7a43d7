/*
 * A callback that does nothing. ShowUiState passes it as onDismissSuccessDialog in every state
 * except Succeeded.
 */
package sc.stamp.briralix.template.ui.others

object NoOpActionTwo : () -> Unit {
    override fun invoke() {}
}
