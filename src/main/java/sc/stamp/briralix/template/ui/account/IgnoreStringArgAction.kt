/*
 * Callback that accepts a string and does nothing with it.
 */
package sc.stamp.briralix.template.ui.account

object IgnoreStringArgAction : Function1<String, Unit> {
    override operator fun invoke(it: String) {
    }
}
