/*
 * Shared function object that does nothing when invoked.
 */
package sc.stamp.briralix.template.ui.account

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
