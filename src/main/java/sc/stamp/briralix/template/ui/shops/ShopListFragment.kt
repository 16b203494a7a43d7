/*
 * Shows shops in an endless list with dividers and pull-to-refresh, all driven by a
 * ShopListViewModel built through ViewModelFactory. The view model's live data feeds the list, the
 * refresh spinner, error toasts and the empty view. Each observer is tied to the view lifecycle. A
 * tap travels from the view model's selection event through ShopListClickHandler to the parent
 * fragment, which must implement ShopListListener to receive it.
 */
package sc.stamp.briralix.template.ui.shops

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.shop.ui.EndlessScrollListener
import app.shop.ui.LoadShopAction
import app.shop.ui.ShopListUpdateHandler
import app.shop.ui.ShopListViewModel
import app.shop.ui.ShopsAdapter
import app.stamps.EventObserver
import app.template.handlers.ViewModelFactory
import app.ui.compose.ErrorMessageFormatter
import app.ui.styleRefresh
import databinding.FragmentShopListBinding
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.template.R

class ShopListFragment : Fragment() {
    lateinit var binding: FragmentShopListBinding
    /**
     * The view model is created lazily on first access, so it must not be read before the fragment
     * is attached, because the factory calls requireContext.
     */
    internal val viewModel: ShopListViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }
    var listener: ShopListListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener stays null when the parent is not a ShopListListener, and the click handler
        // then drops every selection.
        listener = parentFragment as? ShopListListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentShopListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener {
            // Loading is set before the action is launched, so the loading observers disable the
            // gesture and show the spinner at once. The launch runs in the view model's scope, not
            // the view's.
            viewModel.loading.value = true
            viewModel.viewModelScope.launch { LoadShopAction(viewModel)() }
        }
        binding.refreshLayout.styleRefresh()

        binding.endlessList.apply {
            val d = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.base_divider)
            d.setDrawable(dividerDrawable!!)
            addItemDecoration(d)
            // Location permission is read once here, so a change made while this view exists does
            // not reach the adapter.
            adapter = ShopsAdapter(viewModel, Briralix.locationTracker.hasLocationPermission())
            setOnLoadMoreListener(EndlessScrollListener(this@ShopListFragment))
        }

        viewModel.shopsLive.observe(viewLifecycleOwner, ShopListUpdateHandler(this))

        viewModel.shopSelectionLive.observe(
            viewLifecycleOwner, EventObserver(ShopListClickHandler(this))
        )

        // This observer and the later loadingLive observer share one flag: while loading, the
        // gesture is disabled and the spinner is shown.
        viewModel.loadingLive.observe(viewLifecycleOwner) { isLoading: Boolean ->
            binding.refreshLayout.isEnabled = !isLoading
        }

        // Null errors are ignored, and any other throwable is turned into a short toast.
        viewModel.errorLive.observe(viewLifecycleOwner) { error: Throwable? ->
            error?.let { Toast.makeText(requireContext(), ErrorMessageFormatter.format(it, requireContext()), Toast.LENGTH_SHORT).show() }
        }
        viewModel.loadingLive.observe(viewLifecycleOwner) { isRefreshing: Boolean ->
            binding.refreshLayout.isRefreshing = isRefreshing
        }
        // The empty view is shown only when showRetryLive reports true.
        viewModel.showRetryLive.observe(viewLifecycleOwner) { isEmpty: Boolean ->
            binding.empty.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    interface ShopListListener {
        fun onShopSelected(fragment: ShopListFragment, shop: Shop)
    }
}
