/*
 * No-op callback object for the delete-account flow. Invoking it does nothing.
 */
package sc.stamp.briralix.template.ui.account

object DeleteAccountUnitAction : () -> Unit {
    override fun invoke() {
    }
}
