/*
 * Function object taking one string; invoking it has no effect.
 */
package sc.stamp.briralix.template.ui.account

object StringConsumer: (String) -> Unit {
    override fun invoke(p1: String) {

    }
}
