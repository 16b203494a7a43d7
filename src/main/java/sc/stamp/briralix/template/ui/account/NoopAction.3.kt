/*
 * A shared zero-argument function object whose invoke does nothing.
 */
package sc.stamp.briralix.template.ui.account

object NoopAction : () -> Unit {

    override fun invoke() {}
}
