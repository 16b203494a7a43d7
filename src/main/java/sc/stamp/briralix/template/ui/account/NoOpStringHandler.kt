/*
 * A string callback that ignores its argument and has no effect.
 */
package sc.stamp.briralix.template.ui.account

internal object NoOpStringHandler : (String) -> Unit {
    override fun invoke(value: String) {
        // intentionally does nothing
    }
}
