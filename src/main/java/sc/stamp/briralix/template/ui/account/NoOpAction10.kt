/*
 * Zero-argument callback that does nothing when invoked.
 */
package sc.stamp.briralix.template.ui.account

object NoOpAction10 : Function0<Unit> {
    override operator fun invoke() {
    }
}
