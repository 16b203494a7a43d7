/*
 * A singleton zero-argument callback that returns Unit with no effect.
 */
package sc.stamp.briralix.template.ui.account

object NoopCallback : () -> Unit {
    override fun invoke() = Unit
}
