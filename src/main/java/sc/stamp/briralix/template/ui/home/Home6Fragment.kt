/*
 * Builds a grid list screen that starts with two columns, backed by a HomeViewModel made by
 * viewModelFactory. onCreateView inflates the binding and gives it the view model as handler.
 * onViewCreated styles the refresh layout, attaches the adapter and grid, observes metadata, and
 * calls bindViewModel last. The two overridden callbacks each navigate away through the
 * NavController.
 */
package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.Home8Adapter
import app.binding.BaseRecyclerListBinding
import app.factory.viewModelFactory
import app.home.ActionHomeToAuth4
import app.home.ActionHomeToShops4
import app.home.Home7SpacingDecoration
import app.home.HomeFragment
import app.home.HomeViewModel
import app.home.Home6MetaObserver
import app.ui.styleRefresh
import sc.stamp.briralix.template.R

class Home6Fragment : HomeFragment() {

    /**
     * Created lazily and scoped to this fragment; the first access is the handler assignment in
     * onCreateView.
     */
    override val viewModel: HomeViewModel by viewModels { viewModelFactory() }

    var navigator: Home7SpacingDecoration? = null

    override lateinit var binding: BaseRecyclerListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so any read before this assignment throws.
        binding = BaseRecyclerListBinding.inflate(inflater, container, false).also { b ->
            b.handler = viewModel
            // Tying the binding to viewLifecycleOwner makes its LiveData updates stop when the
            // view is destroyed, even if the fragment survives.
            b.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.styleRefresh()

        // Start with 2 columns.
        val adapter = Home8Adapter<Any>()
        adapter.spanCount = 2

        // The column count is read from the adapter so the grid and spanSizeLookup agree; an item
        // whose lookup returns 2 fills a whole row.
        val gridLayoutManager = GridLayoutManager(requireContext(), adapter.spanCount).apply {
            spanSizeLookup = adapter.spanSizeLookup
        }

        binding.list.apply {
            layoutManager = gridLayoutManager
            this.adapter = adapter
        }

        // A new Home6MetaObserver is built for each emission and given this fragment; observation
        // ends with the view lifecycle.
        viewModel.metadata.observe(viewLifecycleOwner) { Home6MetaObserver(this@Home6Fragment)(it)
        }

        // Runs after the list has its adapter and layout manager.
        bindViewModel()
    }

    override fun onRefreshRequested() {
        findNavController().navigate(
            ActionHomeToAuth4()
        )
    }

    override fun onScrollToTop() {
        findNavController().navigate(
            ActionHomeToShops4(
                getString(R.string.native_link)
            )
        )
    }
}
