/*
 * A callback that does nothing. ShowUiState passes it as onDone, so the Done link is drawn but has
 * no effect.
 */
package sc.stamp.briralix.template.ui.others

object NoOpActionOne : () -> Unit {
    override fun invoke() {}
}
