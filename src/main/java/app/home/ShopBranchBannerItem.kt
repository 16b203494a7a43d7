/*
 * Shows the shop branch banner as a card, passing the view model, the banner and a scale value to
 * a data-binding layout.
 */
package app.home

import android.view.View
import app.binding.BannerCardBaseBinding
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

class ShopBranchBannerItem(
    val viewModel: HomeViewModel,
    val shopBranchBanner: OriginalHomeMeta.ShopBranchBanner,
    val hasPadding: Boolean,
) : BindableItem<BannerCardBaseBinding>() {
    override fun getLayout() = R.layout.home_common_shop_branch_banner_item

    override fun bind(viewBinding: BannerCardBaseBinding, position: Int) {
        // With padding, scale comes from the banner_card_near_scale dimension in pixels. Without
        // padding, or without a context, it is 0. buildCards always passes true.
        val scale = if (hasPadding) {
            viewBinding.root.context?.resources?.getDimension(R.dimen.banner_card_near_scale)
                ?: 0f
        } else {
            0f
        }
        viewBinding.viewModel = viewModel
        viewBinding.banner = shopBranchBanner
        viewBinding.scale = scale
        // Flushes the bindings now so a recycled view shows the new banner at once.
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View) = BannerCardBaseBinding.bind(view)

}
