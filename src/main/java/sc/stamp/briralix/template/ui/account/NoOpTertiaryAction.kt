/*
 * Invoking this callback with no arguments does nothing.
 */
package sc.stamp.briralix.template.ui.account

object NoOpTertiaryAction : Function0<Unit> {
    override operator fun invoke() {
    }
}
