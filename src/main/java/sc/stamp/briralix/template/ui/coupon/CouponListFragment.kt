/*
 * Shows the coupon list as Compose content inside a fragment and navigates to a coupon's detail
 * when asked. CouponListScreen receives the fragment itself, through which viewModel and
 * openCoupon are reachable.
 */
package sc.stamp.briralix.template.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.coupon.detail.CouponDetailNavArgs
import app.coupon.detail.CouponListViewModel
import androidx.navigation.fragment.findNavController
import sc.stamp.briralix.data.UserCoupon
import theme.ScaffoldHost
import viewmodel.viewModelFactory

class CouponListFragment : Fragment() {

    /**
     * The view model is created lazily on first access through viewModelFactory(). It is scoped to
     * this fragment, so it survives configuration changes.
     */
    val viewModel: CouponListViewModel by viewModels { viewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not the
            // fragment's own lifecycle, so a re-created view composes afresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(null, false, false, null) {
                    CouponListScreen(this@CouponListFragment)
                }
            }
        }
    }

    /** Opens the tapped coupon's detail. */
    fun openCoupon(coupon: UserCoupon) {
        findNavController().navigate(CouponDetailNavArgs(coupon))
    }
}
