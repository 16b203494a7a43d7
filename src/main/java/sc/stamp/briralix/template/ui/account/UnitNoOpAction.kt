/*
 * A no-argument callback that does nothing when invoked and is private to this file.
 */
package sc.stamp.briralix.template.ui.account

private object UnitNoOpAction : () -> Unit {
    override fun invoke() {}
}
