/*
 * String callback whose body is empty, so calling it has no effect.
 */
package sc.stamp.briralix.template.ui.account

object IgnoreStringArgSecondaryAction : Function1<String, Unit> {
    override operator fun invoke(it: String) {
    }
}
