/*
 * Shows the home feed as a two-column grid inside a refresh layout using the paged binding, with a
 * HomeViewModel kept in this fragment's own store. Unlike Home3Fragment, it leaves keepSplash
 * untouched. onCreateView must inflate the binding before onViewCreated uses it for refreshing,
 * the grid and the meta observer.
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
import app.binding.RecyclerRefreshPageBinding
import app.home.ActionHomeToAuth2
import app.home.ActionHomeToShops2
import app.home.Home4MetaObserver
import app.home.Home5SpacingDecoration
import app.home.HomeFragment
import app.home.HomeViewModel
import app.navigation.ColumnScopeHelper
import app.ui.viewModelFactory
import app.util.ErrorMessageFormatter

class Home4Fragment : HomeFragment() {

    override lateinit var binding: RecyclerRefreshPageBinding

    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    var factory: Home5SpacingDecoration? = null

    /**
     * The extras come from the owner's defaults when it offers a default factory, and are empty
     * otherwise; the factory itself comes from viewModelFactory.
     */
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
        binding = RecyclerRefreshPageBinding.inflate(inflater, container, false).apply {
            setViewModel(this@Home4Fragment.viewModel)
            // Uses the view's lifecycle, so bound expressions stop updating once the view is
            // destroyed while the fragment lives on.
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
            // Setting the adapter's span lookup makes the grid honour per-item widths within its
            // two columns.
            layoutManager = GridLayoutManager(
                requireContext(),
                adapter.spanCount
            ).also { gl ->
                gl.spanSizeLookup = adapter.spanSizeLookup
            }
            this.adapter = adapter
        }
        viewModel.meta.observe(viewLifecycleOwner, Home4MetaObserver(this))
        bindViewModel()
    }

    override fun openAuth() {
        ColumnScopeHelper.findNavController(this).navigate(ActionHomeToAuth2())
    }

    override fun openShops() {
        // The same string resource as in the other home screens supplies the shops title.
        val title = getString(2131886586)
        ColumnScopeHelper.findNavController(this).navigate(ActionHomeToShops2(title))
    }
}
