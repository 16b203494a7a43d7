/*
 * Shows a home screen whose RecyclerView uses a Groupie GroupAdapter. Its HomeViewModel is built
 * by ViewModelFactory from the context, the fragment and its arguments. onCreateView inflates and
 * binds the layout. onViewCreated then styles the refresh layout, attaches the adapter, observes
 * the model's meta through HomeMetaObserver2 and calls bindViewModel(). Refresh and scroll-to-top
 * requests navigate to auth and shops destinations.
 */
package sc.stamp.briralix.template.ui.home

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.binding.RecyclerRefreshBaseBinding
import app.home.ActionHomeToAuth22
import app.home.ActionHomeToShops22
import app.home.HomeFragment
import app.home.HomeMetaObserver2
import app.home.HomeViewModel
import app.template.handlers.ViewModelFactory
import app.home.TopSpacingDecoration
import androidx.navigation.fragment.findNavController
import sc.stamp.briralix.template.R
import app.ui.styleRefresh
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

class Home1Fragment : HomeFragment() {

    /**
     * requireContext() inside the lazy factory throws if the view model is first read while the
     * fragment is detached. Here the first read is in onCreateView.
     */
    override val viewModel: HomeViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }
    override lateinit var binding: RecyclerRefreshBaseBinding
    internal var callbacks: TopSpacingDecoration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerRefreshBaseBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.styleRefresh()

        val adapter = GroupAdapter<GroupieViewHolder>()
        binding.recycler.adapter = adapter

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, and
        // a recreated view registers a new one.
        viewModel.meta.observe(viewLifecycleOwner, Observer(HomeMetaObserver2(this)))
        bindViewModel()
    }

    override fun onRefreshRequested() {
    val action = ActionHomeToAuth22()
    findNavController().navigate(action)
}

    override fun onScrollToTop() {
    val action = ActionHomeToShops22(
        title = getString(R.string.promotional_categories_title)
    )
    findNavController().navigate(action)
}

}
