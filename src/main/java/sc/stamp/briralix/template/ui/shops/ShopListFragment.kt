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
import core.AppCore
import databinding.FragmentShopListBinding
import livedata.observeNonNull
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.template.R
import shopsui.ShopListAdapter
import shopsui.ShopsViewModel
import uiutil.styleRefreshLayout
import vmfactory.createViewModelFactory

class ShopListFragment : Fragment() {
    lateinit var binding: FragmentShopListBinding
    val viewModel: ShopsViewModel by viewModels { createViewModelFactory(this) }
    var listener: ShopListListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is read after super.onAttach. It is null unless the parent fragment
        // implements ShopListListener, and then selections are dropped.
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
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        styleRefreshLayout(binding.refreshLayout)

        binding.endlessList.apply {
            val d = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.base_divider)
            // The !! throws if base_divider cannot be loaded, instead of adding a divider with no
            // drawable.
            d.setDrawable(dividerDrawable!!)
            addItemDecoration(d)
            adapter = ShopListAdapter(viewModel, AppCore.requireInstance().authRepository)
            // Further pages are requested through the view model as the list nears its end.
            setOnLoadMoreListener { viewModel.loadMore() }
        }

        viewModel.shops.observe(viewLifecycleOwner) {
            // The whole list is rebound on every change because the adapter reads shops from the
            // view model.
            binding.endlessList.adapter?.notifyDataSetChanged()
        }

        viewModel.message.observeNonNull(viewLifecycleOwner) { message: String ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        viewModel.selectedShop.observeNonNull(
            viewLifecycleOwner, ShopListClickHandler(this)
        )

        // Pull-to-refresh is disabled while a load runs, so a refresh cannot overlap it.
        viewModel.isLoadingState.observe(viewLifecycleOwner) { isLoading: Boolean ->
            binding.refreshLayout.isEnabled = !isLoading
        }

        // Null errors are ignored, so clearing the error shows no toast.
        viewModel.errorState.observe(viewLifecycleOwner) { error: String? ->
            error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
        viewModel.isRefreshingState.observe(viewLifecycleOwner) { isRefreshing: Boolean ->
            binding.refreshLayout.isRefreshing = isRefreshing
        }
        // The empty view is shown only when mergedState reports true.
        viewModel.mergedState.observe(viewLifecycleOwner) { isEmpty: Boolean ->
            binding.empty.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    interface ShopListListener {
        fun onShopSelected(fragment: ShopListFragment, shop: Shop)
    }
}
