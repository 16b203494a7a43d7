/*
 * Navigates from the others screen to the account destination, passing a string loaded from the
 * app's resources by a fixed id.
 */
package sc.stamp.briralix.template.ui.others

import androidx.navigation.fragment.findNavController

class ShowResourceMessageAction(
    private val fragment: OthersFragment,
) : () -> Unit {
    override fun invoke() {
        val message = fragment.getString(2131886567)
        val action = OthersFragmentDirections.actionOthersToAccount(message)
        fragment.findNavController().navigate(action)
    }
}
