package app.home

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.CategoryBinding
import app.binding.HomeItemBaseBinding
import bindingitem.BaseItem
import bindingitem.BindingViewHolder
import listitem.ViewHolder
import sc.stamp.briralix.R
import sc.stamp.briralix.data.shopify.EcCategory
import sc.stamp.briralix.model.HomeModel

/**
 * kind is 0 for a home item and 1 for a category. Any other value behaves as category in layout,
 * bind and initializeViewBinding.
 */
internal class HomeOrCategoryItem private constructor(
    private val kind: Int,
    private val viewModel: HomeViewModel,
    private val data: Any
) : BaseItem<ViewDataBinding>() {

    constructor(viewModel: HomeViewModel, data: HomeModel) : this(
        kind = 0,
        viewModel,
        data,
    )

    constructor(homeViewModel: HomeViewModel, category: EcCategory) : this(
        kind = 1,
        homeViewModel,
        category,
    )

    override val layout: Int
        get() = when (kind) {
            0 -> R.layout.home_item_base
            else -> R.layout.category
        }

    /**
     * Category holders only drop their item, while home holders use the base unbind.
     */
    override fun unbind(viewHolder: ViewHolder) {
        when (kind) {
            1 -> {
                (viewHolder as BindingViewHolder<*>).item = null
            }
            else -> {
                super.unbind(viewHolder)
            }
        }
    }

    override fun bind(viewBinding: ViewDataBinding) {
        when (kind) {
            0 -> {
                val binding = viewBinding as HomeItemBaseBinding
                binding.viewModel = viewModel
                // The cast relies on the home constructor having set kind to 0 and supplied a
                // HomeModel.
                binding.home = data as HomeModel
                binding.executePendingBindings()
            }
            else -> {
                val binding = viewBinding as CategoryBinding
                binding.actions = viewModel
                // Unlike the home branch, there is no executePendingBindings here, so the category
                // binding applies on the next frame.
                binding.category = data as EcCategory
            }
        }
    }

    override fun initializeViewBinding(view: View): ViewDataBinding = when (kind) {
        0 -> HomeItemBaseBinding.bind(view)
        else -> CategoryBinding.bind(view)
    }
}
