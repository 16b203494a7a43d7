/*
 * Takes a string argument and does nothing when invoked.
 */
package sc.stamp.briralix.template.ui.account

object IgnoreStringArgThirdAction : Function1<String, Unit> {
    override operator fun invoke(it: String) {
    }
}
