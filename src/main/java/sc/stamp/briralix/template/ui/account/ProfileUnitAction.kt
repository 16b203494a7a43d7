/*
 * No-op callback object for the profile flow. Invoking it does nothing.
 */
package sc.stamp.briralix.template.ui.account

object ProfileUnitAction : () -> Unit {
    override fun invoke() {
    }
}
