/*
 * One list item type that draws either a home entry or an e-commerce category. A kind code, set by
 * the public constructor that was used, picks the layout, the binding class and how binding and
 * unbinding work.
 */
package app.home

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.CategoryBinding
import app.binding.HomeItemBaseBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import sc.stamp.briralix.R
import sc.stamp.briralix.data.shopify.EcCategory
import sc.stamp.briralix.model.HomeModel

/**
 * kind is 0 for a HomeModel and 1 for an EcCategory. data holds whichever of the two was passed,
 * and the casts in bind rely on this pairing.
 */
internal class HomeOrCategoryItem private constructor(
    private val kind: Int,
    private val viewModel: HomeViewModel,
    private val data: Any
) : BindableItem<ViewDataBinding>() {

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

    /**
     * Any kind other than 0 falls back to the category layout. This must match the branch taken in
     * initializeViewBinding and bind.
     */
    override fun getLayout() = when (kind) {
            0 -> R.layout.home_1_item
            else -> R.layout.groupie_ec_category_item
        }

    /**
     * For a category, only the item reference on the holder is cleared and the base unbind is
     * skipped. A home entry gets the base behaviour.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ViewDataBinding>) {
        when (kind) {
            1 -> {
                viewHolder.item = null
            }
            else -> {
                super.unbind(viewHolder)
            }
        }
    }

    override fun bind(viewBinding: ViewDataBinding, position: Int) {
        when (kind) {
            0 -> {
                // This cast succeeds only because initializeViewBinding made a HomeItemBaseBinding
                // for the same kind.
                val binding = viewBinding as HomeItemBaseBinding
                binding.setViewModel(viewModel)
                binding.setHome(data as HomeModel)
                // Applies the new variables at once rather than on the next frame, so a recycled
                // row does not briefly show the old entry.
                binding.executePendingBindings()
            }
            else -> {
                val binding = viewBinding as CategoryBinding
                // The view model is passed as the actions handler for the category row. Pending
                // bindings are not flushed on this path.
                binding.setActions(viewModel)
                binding.setCategory(data as EcCategory)
            }
        }
    }

    override fun initializeViewBinding(view: View): ViewDataBinding = when (kind) {
        0 -> HomeItemBaseBinding.bind(view)
        else -> CategoryBinding.bind(view)
    }
}
