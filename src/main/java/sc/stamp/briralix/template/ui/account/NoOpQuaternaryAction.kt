/*
 * Callback with no arguments whose body is empty, so it has no effect.
 */
package sc.stamp.briralix.template.ui.account

object NoOpQuaternaryAction : Function0<Unit> {
    override operator fun invoke() {
    }
}
