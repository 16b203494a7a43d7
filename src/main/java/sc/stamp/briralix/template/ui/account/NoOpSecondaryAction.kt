/*
 * Zero-argument callback with an empty body, so invoking it has no effect.
 */
package sc.stamp.briralix.template.ui.account

object NoOpSecondaryAction : Function0<Unit> {
    override operator fun invoke() {
    }
}
