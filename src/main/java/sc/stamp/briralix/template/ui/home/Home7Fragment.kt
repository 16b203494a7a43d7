/*
 * Builds a swipe-list home screen with the same flow as the grid variants but a different binding.
 * onCreateView inflates BaseRecyclerSwipeBinding and sets the view model as handler. onViewCreated
 * styles the refresh layout, sets an adapter, and observes metadata before calling bindViewModel.
 * No layout manager or span count is set in this file.
 */
package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.adapter.Home8Adapter
import app.binding.BaseRecyclerSwipeBinding
import app.factory.viewModelFactory
import app.home.ActionHomeToAuth5
import app.home.ActionHomeToShops5
import app.home.BrandSpacingDecoration
import app.home.HomeFragment
import app.home.HomeViewModel
import app.home.Home7MetaObserver
import app.ui.styleRefresh
import sc.stamp.briralix.template.R

class Home7Fragment : HomeFragment() {

    /**
     * Lazily created through viewModelFactory and first touched by the handler assignment in
     * onCreateView.
     */
    override val viewModel: HomeViewModel by viewModels { viewModelFactory() }

    var navigator: BrandSpacingDecoration? = null

    override lateinit var binding: BaseRecyclerSwipeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseRecyclerSwipeBinding.inflate(inflater, container, false).also { b ->
            b.handler = viewModel
            // viewLifecycleOwner keeps layout bindings from updating a destroyed view.
            b.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.styleRefresh()

        // Only the adapter is set here; no spanCount is assigned to it.
        binding.list.adapter = Home8Adapter<Any>()

        // Each metadata emission gets a fresh Home7MetaObserver holding this fragment.
        viewModel.metadata.observe(viewLifecycleOwner) { Home7MetaObserver(this@Home7Fragment)(it)
        }

        // Called after the adapter is attached.
        bindViewModel()
    }

    override fun onRefreshRequested() {
        findNavController().navigate(
            ActionHomeToAuth5()
        )
    }

    override fun onScrollToTop() {
        // Passes the resolved native_link string as the navigation argument.
        findNavController().navigate(
            ActionHomeToShops5(
                getString(R.string.native_link)
            )
        )
    }
}
