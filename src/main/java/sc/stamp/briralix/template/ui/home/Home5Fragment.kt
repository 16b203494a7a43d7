/*
 * Shows the home feed in a refresh layout with a HomeViewModel kept in this fragment's own store,
 * but as a plain list with no span count or layout manager set in code. onCreateView inflates the
 * binding before onViewCreated uses it to wire refreshing, the adapter and the meta observer. The
 * open overrides navigate through ActionHomeToAuth3 and ActionHomeToShops3.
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
import app.adapter.HomeAdapter
import app.binding.BaseRecyclerRefreshBinding
import app.home.ActionHomeToAuth3
import app.home.ActionHomeToShops3
import app.home.Home5MetaObserver
import app.home.Home6SpacingDecoration
import app.home.HomeFragment
import app.home.HomeViewModel
import app.navigation.ColumnScopeHelper
import app.ui.viewModelFactory
import app.util.ErrorMessageFormatter

class Home5Fragment : HomeFragment() {

    override lateinit var binding: BaseRecyclerRefreshBinding

    /**
     * Always the fragment itself, so the view model is created in and cleared with this fragment's
     * store.
     */
    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    var factory: Home6SpacingDecoration? = null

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
        binding = BaseRecyclerRefreshBinding.inflate(inflater, container, false).apply {
            setViewModel(this@Home5Fragment.viewModel)
            setLifecycleOwner(viewLifecycleOwner)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ErrorMessageFormatter.setupRefreshLayout(binding.refreshLayout)

        // A new adapter is made on each view creation, so no state carries over from a previous
        // view.
        binding.list.adapter = HomeAdapter<Any>()

        // Registered per view lifecycle, so the observer is dropped when this view is destroyed.
        viewModel.meta.observe(viewLifecycleOwner, Home5MetaObserver(this))
        bindViewModel()
    }

    override fun openAuth() {
        ColumnScopeHelper.findNavController(this).navigate(ActionHomeToAuth3())
    }

    override fun openShops() {
        val title = getString(2131886586)
        ColumnScopeHelper.findNavController(this).navigate(ActionHomeToShops3(title))
    }
}
