/*
 * Builds a home screen variant on top of HomeFragment, inflating a data-binding layout that shares
 * the fragment's HomeViewModel and filling a 12-column Groupie grid in which ProductItem entries
 * get spacing. The order matters: onCreateView stores the binding, onViewCreated uses it to wire
 * the grid, and bindViewModel runs only once the adapter is attached. The base class's refresh and
 * scroll-to-top hooks are overridden to navigate to other screens instead.
 */
package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import databinding.FragmentHome9Binding
import extensions.setup
import factory.viewModelFactory
import app.home.ActionHomeToAuthAlt
import app.home.ActionHomeToShops7
import home.GridSpacingItemDecoration
import app.home.HomeFragment
import app.home.HomeViewModel
import home.SpacedItemType
import items.ProductItem
import kotlin.math.roundToInt
import sc.stamp.briralix.R

class Home9Fragment : HomeFragment() {

    /**
     * Created through viewModelFactory(this), so the base class and the binding in onCreateView
     * share this one instance.
     */
    override val viewModel: HomeViewModel by viewModels { viewModelFactory(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment's own layoutInflater is used with attachToRoot false, since the fragment
        // manager adds the returned root. Setting lifecycleOwner to viewLifecycleOwner makes the
        // layout's bindings follow the view's lifetime rather than the fragment's longer one.
        return FragmentHome9Binding.inflate(layoutInflater, container, false).apply {
            viewModel = this@Home9Fragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }.also {
            // Stored before root is returned, because onViewCreated and the base class read this
            // lateinit field and would throw if it were still unset.
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setup()
        GroupAdapter<GroupieViewHolder>().also {
            // The layout manager below reads this same span count. Groupie's spanSizeLookup lets
            // each item say how many of the 12 columns it fills, so an item with span size 6 takes
            // half a row.
            it.spanCount = 12
            // The spacing is converted from dp to pixels, so at density 2.75 the 16dp become 44
            // px.
            binding.recyclerView.apply {
                adapter = it
                layoutManager = GridLayoutManager(context, it.spanCount).also { lm -> lm.spanSizeLookup = it.spanSizeLookup }
                // 16dp spacing around product items in the 12-column grid
                addItemDecoration(
                    GridSpacingItemDecoration(
                        arrayOf<SpacedItemType>(ProductItem),
                        (16.0f * context.resources.displayMetrics.density).roundToInt(),
                        12
                    )
                )
            }
        }
        bindViewModel()
    }

    /**
     * A refresh request from the base class opens the alternate auth screen instead of reloading
     * data.
     */
    override fun onRefreshRequested() {
        findNavController().navigate(ActionHomeToAuthAlt())
    }

    /**
     * The shops screen receives its title as a navigation argument, resolved from resources at
     * click time so it follows the current locale.
     */
    override fun onScrollToTop() {
        findNavController().navigate(ActionHomeToShops7(getString(
            R.string.shops_title)))
    }
    /**
     * Overrides the base class's binding with the concrete generated type. It is unset until
     * onCreateView runs.
     */
    override lateinit var binding: FragmentHome9Binding

}
