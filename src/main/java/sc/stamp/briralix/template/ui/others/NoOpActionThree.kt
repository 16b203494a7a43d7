/*
 * A callback that does nothing. ShowUiState passes it as onDismissErrorDialog in every state
 * except Failed.
 */
package sc.stamp.briralix.template.ui.others

object NoOpActionThree : () -> Unit {
    override fun invoke() {}
}
