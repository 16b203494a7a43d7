/*
 * Function object with no parameters whose invoke does nothing.
 */
package sc.stamp.briralix.template.ui.account

object UnitAction: () -> Unit {
    override fun invoke() {}
}
