/*
 * Shows the top banner carousel as one list item. The pager, its adapter and its page indicator
 * are set up once per view in initializeViewBinding. bind and unbind start and stop the
 * indicator's auto-scroll as the view enters and leaves the list.
 */
package app.home

import android.view.View
import androidx.core.view.isVisible
import app.binding.TopBannersBaseBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta.TopBanner
import sc.stamp.briralix.data.OriginalHomeMeta.TopBannerAttributes

internal class TopBannersItem(
    private val viewModel: HomeViewModel,
    private val banners: List<TopBanner>,
    private val attributes: TopBannerAttributes,
) : BindableItem<TopBannersBaseBinding>() {
    override fun getLayout() = R.layout.home_common_top_banners_item

    /**
     * The auto-scroll is stopped when the view leaves the list, so it does not keep running for a
     * view that is being recycled. The base unbind is not called.
     */
    override fun unbind(viewHolder: GroupieViewHolder<TopBannersBaseBinding>) {
        viewHolder.item = null
        // Stop the carousel's auto-scroll timer
        viewHolder.binding.indicator.stopAutoScroll()
    }

    /**
     * Auto-scroll starts again on every bind, which pairs with the stop in unbind.
     */
    override fun bind(viewBinding: TopBannersBaseBinding, position: Int) {
        viewBinding.setBanners(attributes)
        viewBinding.executePendingBindings()
        viewBinding.indicator.runAutoScroll()
    }

    override fun initializeViewBinding(view: View): TopBannersBaseBinding =
        TopBannersBaseBinding.bind(view).also {
            val indicator = it.indicator
            val pager = it.pager
            // The indicator is attached with the attributes' interval before the pager gets its
            // adapter.
            indicator.attachViewPager(pager, attributes.interval)
            pager.setup(indicator)
            pager.adapter = TopBannerPagerAdapter(viewModel, banners, attributes)
            indicator.count = banners.size
            // With one banner or none, the indicator is hidden.
            indicator.isVisible = banners.size > 1
        }
}
