/*
 * Navigates from the others screen to the barcode card destination, giving empty strings for both
 * of its arguments.
 */
package sc.stamp.briralix.template.ui.others

import androidx.navigation.fragment.findNavController

class NavigateToEmptyDetailAction(
    private val fragment: OthersFragment,
) : () -> Unit {
    override fun invoke() {
        val action = OthersFragmentDirections.actionOthersToBarcodeCard("", "")
        fragment.findNavController().navigate(action)
    }
}
