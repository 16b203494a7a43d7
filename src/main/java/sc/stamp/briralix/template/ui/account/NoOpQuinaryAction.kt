/*
 * Does nothing when invoked; it takes no arguments.
 */
package sc.stamp.briralix.template.ui.account

object NoOpQuinaryAction : Function0<Unit> {
    override operator fun invoke() {
    }
}
