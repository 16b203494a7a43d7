/*
 * Callback for a string value that ignores the value entirely.
 */
package sc.stamp.briralix.template.ui.account

object IgnoreStringLambda : Function1<String, Unit> {
    override operator fun invoke(it: String) {
    }
}
