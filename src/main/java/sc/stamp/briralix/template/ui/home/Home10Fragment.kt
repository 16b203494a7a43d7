/*
 * Builds a home screen as a twelve-span grid inside a refresh layout, backed by a HomeViewModel.
 * onCreateView flags the model as loading and inflates the binding. onViewCreated then styles the
 * refresh layout, connects the adapter's span lookup to a GridLayoutManager, adds two spacing
 * decorations and calls bindViewModel() last. The refresh and scroll-to-top hooks inherited from
 * HomeFragment navigate to an auth destination and to a titled shops destination.
 */
package sc.stamp.briralix.template.ui.home

import adapter.ItemAdapter
import databinding.RecyclerRefreshBinding
import factory.viewModelFactory
import app.home.ActionHomeToAuth7
import app.home.ActionHomeToShops8
import app.home.HomeFragment
import app.home.HomeViewModel
import home.ItemSpacingDecoration
import items.ArticleItem
import items.MultiColumnArticleItem
import items.SectionHeaderItem
import androidx.navigation.fragment.findNavController
import sc.stamp.briralix.template.R
import ui.setupRefreshLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.math.roundToInt

class Home10Fragment : HomeFragment() {

    /**
     * Created lazily on first access, which is the loading flag in onCreateView, so the fragment
     * is attached when viewModelFactory(this) runs.
     */
    override val viewModel: HomeViewModel by viewModels { viewModelFactory(this) }
    override lateinit var binding: RecyclerRefreshBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Loading is set to true before the layout is inflated, so the value is already in place
        // when binding.viewModel is assigned.
        viewModel.loading.setValue(true)

        binding = RecyclerRefreshBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setupRefreshLayout()

        val adapter = ItemAdapter().apply {
            // With 12 spans, the adapter's lookup can give an item 12 for full width or 6 for
            // half. The same spanCount feeds the GridLayoutManager below, so the two stay in step.
            spanCount = 12
        }
        // The decorations below turn dp into pixels by multiplying by display density and
        // rounding. At density 2.5, 50 gives 125 px, 20 gives 50 px and 2 gives 5 px.
        binding.recycler.apply {
            this.adapter = adapter
            layoutManager = GridLayoutManager(context, adapter.spanCount).apply {
                spanSizeLookup = adapter.spanSizeLookup
            }

            // Larger top spacing for article items
            addItemDecoration(
                ItemSpacingDecoration(
                    spacingTypes = arrayOf(ArticleItem),
                    topSpacing = (50f * context.resources.displayMetrics.density).roundToInt()
                )
            )

            // Spacing for section headers and multi-column articles
            addItemDecoration(
                ItemSpacingDecoration(
                    spacingTypes = arrayOf(SectionHeaderItem, MultiColumnArticleItem),
                    topSpacing = (20f * context.resources.displayMetrics.density).roundToInt(),
                    spacingAfterFirstItem = true,
                    pixelsPerSpan = (2f * context.resources.displayMetrics.density).roundToInt()
                )
            )


        }
        // Called only after the adapter, layout manager and both decorations are in place.
        bindViewModel()
    }


    override fun onRefreshRequested() {
        // Answers a refresh request by navigating to the auth destination through the generated
        // action.
        val action = ActionHomeToAuth7()
        findNavController().navigate(action)
    }

    override fun onScrollToTop() {
        // The title is read from string resources when the action is built, so it follows the
        // current locale.
        val action = ActionHomeToShops8(
            title = getString(R.string.promotional_categories_title)
        )
        findNavController().navigate(action)
    }
}
