/*
 * Navigates from the others screen to the coupon list destination, giving empty strings for both
 * of its arguments.
 */
package sc.stamp.briralix.template.ui.others

import androidx.navigation.fragment.findNavController

class NavigateToEmptyListAction(
    private val fragment: OthersFragment,
) : () -> Unit {
    override fun invoke() {
        val action = OthersFragmentDirections.actionOthersToCouponList("", "")
        fragment.findNavController().navigate(action)
    }
}
