/*
 * An empty no-argument action whose invocation returns Unit with no side effects.
 */
package sc.stamp.briralix.template.ui.account

private object UnitNoOpFunction : () -> Unit {
    override fun invoke() {
    }
}
