/*
 * Shows the home feed as a two-column grid inside a refresh layout, backed by a HomeViewModel kept
 * in this fragment's own store. onCreateView inflates the binding first, and onViewCreated then
 * depends on it to set up refreshing, the grid and the meta observer. The two open overrides
 * navigate onward.
 */
package sc.stamp.briralix.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.HomeAdapter
import app.binding.RecyclerRefreshBinding
import app.home.ActionHomeToAuth
import app.home.ActionHomeToShops
import app.home.Home4SpacingDecoration
import app.home.HomeFragment
import app.home.HomeMetaObserver
import app.home.HomeViewModel
import app.navigation.ColumnScopeHelper
import app.ui.viewModelFactory
import app.util.ErrorMessageFormatter

class Home3Fragment : HomeFragment() {

    override lateinit var binding: RecyclerRefreshBinding
    /**
     * Always the fragment itself, so the view model is scoped to this fragment rather than its
     * activity.
     */
    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    var factory: Home4SpacingDecoration? = null

    override val viewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        { storeOwner.viewModelStore },
        {
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        { viewModelFactory(this) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.keepSplash.value = true
        binding = RecyclerRefreshBinding.inflate(inflater, container, false).apply {
            setViewModel(this@Home3Fragment.viewModel)
            setLifecycleOwner(viewLifecycleOwner)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ErrorMessageFormatter.setupRefreshLayout(binding.refreshLayout)

        val adapter = HomeAdapter<Any>().apply {
            spanCount = 2
        }

        // grid
        binding.recyclerView.apply {
            // Columns and per-item spans come from the adapter: with spanCount 2, an item whose
            // lookup returns 2 fills a row, and one returning 1 takes half.
            layoutManager = GridLayoutManager(
                requireContext(),
                adapter.spanCount
            ).also { gl ->
                gl.spanSizeLookup = adapter.spanSizeLookup
            }
            this.adapter = adapter
        }
        // Tied to the view lifecycle, so each recreated view gets a fresh observer rather than
        // piling them up.
        viewModel.meta.observe(viewLifecycleOwner, HomeMetaObserver(this))
        bindViewModel()
    }

    override fun openAuth() {
        ColumnScopeHelper.findNavController(this).navigate(ActionHomeToAuth())
    }

    override fun openShops() {
        // Resolved from a string resource and passed as the shops action's title argument.
        val title = getString(2131886586)
        ColumnScopeHelper.findNavController(this).navigate(ActionHomeToShops(title))
    }
}
