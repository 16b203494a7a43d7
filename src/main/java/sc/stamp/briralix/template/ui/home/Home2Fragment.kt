/*
 * Shows a home screen using ItemAdapter in a refreshable RecyclerView, with its HomeViewModel
 * supplied by viewModelFactory. onCreateView inflates and binds the view. onViewCreated then sets
 * up the refresh layout, attaches the adapter, observes meta through HomeMetaObserver with the
 * view's lifecycle and calls bindViewModel(). Refresh and scroll-to-top requests navigate to auth
 * and shops destinations.
 */
package sc.stamp.briralix.template.ui.home

import adapter.ItemAdapter
import app.binding.RecyclerRefreshViewBinding
import factory.viewModelFactory
import app.home.ActionHomeToAuth
import app.home.ActionHomeToShops
import app.home.HomeFragment
import home.HomeMetaObserver
import app.home.HomeViewModel
import app.home.TopSpacingDecoration
import androidx.navigation.fragment.findNavController
import sc.stamp.briralix.template.R
import ui.setupRefreshLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

class Home2Fragment : HomeFragment() {

    override val viewModel: HomeViewModel by viewModels { viewModelFactory(this) }
    override lateinit var binding: RecyclerRefreshViewBinding
    internal var callbacks: TopSpacingDecoration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerRefreshViewBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The root comes from binding, the same binding the base class uses.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setupRefreshLayout()

        val adapter = ItemAdapter()
        binding.recycler.adapter = adapter

        // Registered against viewLifecycleOwner rather than the fragment, so each recreated view
        // gets one observer and none outlives its view.
        viewModel.meta.observe(viewLifecycleOwner, HomeMetaObserver(this))
        bindViewModel()
    }

    override fun onRefreshRequested() {
    val action = ActionHomeToAuth()
    findNavController().navigate(action)
}

    override fun onScrollToTop() {
    // The title string is resolved when the action is built, so the destination receives text that
    // is already localized.
    val action = ActionHomeToShops(
        title = getString(R.string.promotional_categories_title)
    )
    findNavController().navigate(action)
}

}
