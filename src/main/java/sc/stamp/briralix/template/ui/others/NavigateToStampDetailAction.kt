/*
 * Navigates from the others screen to the web destination, using the given link as the first
 * argument and empty strings for the other two.
 */
package sc.stamp.briralix.template.ui.others

import androidx.navigation.fragment.findNavController

class NavigateToStampDetailAction(
    private val fragment: OthersFragment,
) : (String) -> Unit {
    override fun invoke(stampDetailLink: String) {
        val action = OthersFragmentDirections.actionOthersToWeb(stampDetailLink, "", "")
        fragment.findNavController().navigate(action)
    }
}
