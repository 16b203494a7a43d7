/*
 * Builds a twelve-column grid list screen with density-scaled item spacing. onCreateView inflates
 * BaseRecyclerSwipeListBinding and sets the view model as handler. onViewCreated then styles the
 * refresh layout, attaches the adapter, installs a GridLayoutManager sized from the adapter, and
 * adds a spacing decoration before calling bindViewModel. The overridden callbacks each navigate
 * through the NavController.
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
import app.binding.BaseRecyclerSwipeListBinding
import app.catalog.ProductItem
import app.factory.viewModelFactory
import app.home.ActionHomeToAuth6
import app.home.ActionHomeToShops6
import app.home.Home8SpacingDecoration
import app.home.HomeFragment
import app.home.HomeViewModel
import app.ui.styleRefresh
import kotlin.math.roundToInt
import sc.stamp.briralix.template.R

class Home8Fragment : HomeFragment() {

    override lateinit var binding: BaseRecyclerSwipeListBinding

    override val viewModel: HomeViewModel by viewModels { viewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layout inflater.
        binding = BaseRecyclerSwipeListBinding.inflate(layoutInflater, container, false).also { b ->
            b.handler = viewModel
            // Binding to viewLifecycleOwner stops layout updates once the view is destroyed.
            b.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.styleRefresh()

        val adapter = Home8Adapter<Any>()
        // Twelve columns let items take fractional widths: a span of 6 is half a row, 4 a third, 3
        // a quarter.
        adapter.spanCount = 12
        binding.list.adapter = adapter

        // Use adapter's span size lookup.
        binding.list.layoutManager = GridLayoutManager(binding.list.context, adapter.spanCount).apply {
            // The lookup must sum to at most 12 per row, or GridLayoutManager wraps items to the
            // next row.
            spanSizeLookup = adapter.spanSizeLookup
        }

        // 16dp spacing over a 12-column grid.
        binding.list.addItemDecoration(
            Home8SpacingDecoration(
                arrayOf(ProductItem),
                (16.0f * binding.list.context.resources.displayMetrics.density).roundToInt(),
                12
            )
        )

        // Runs only after the adapter, layout manager and decoration are all in place.
        bindViewModel()
    }

    override fun onRefreshRequested() {
        findNavController().navigate(
            ActionHomeToAuth6()
        )
    }

    override fun onScrollToTop() {
        // The resolved native_link string, not its resource id, is the navigation argument.
        findNavController().navigate(
            ActionHomeToShops6(
                getString(R.string.native_link)
            )
        )
    }
}
