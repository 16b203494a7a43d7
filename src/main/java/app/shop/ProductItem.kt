package app.shop

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.ProductBinding
import app.home.HomeItemType
import app.home.HomeViewModel
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.data.shopify.EcProduct

/** One EC product of the home list. */
class ProductItem(private val viewModel: HomeViewModel, private val product: EcProduct) : BindableItem<ProductBinding>() {
    /**
     * The stored name is app.catalog.ProductItem's, not this class's, so a decoration must list
     * that type to space these cells.
     */
    init {
        // The grid spacing of the home layouts finds product cells by this kind.
        extras[HomeItemType.KEY] = app.catalog.ProductItem::class.java.name
    }

    override fun getLayout() = R.layout.groupie_ec_product_item

    override fun bind(viewBinding: ProductBinding, position: Int) {
        viewBinding.setActions(viewModel)
        viewBinding.setProduct(product)
        viewBinding.executePendingBindings()
    }

    /**
     * The assertion throws if the inflated layout has no data binding.
     */
    override fun initializeViewBinding(view: View): ProductBinding = DataBindingUtil.bind(view)!!
}
