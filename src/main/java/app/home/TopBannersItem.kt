package app.home

import android.view.View
import androidx.core.view.isVisible
import app.binding.TopBannersBaseBinding
import bindingitem.BaseItem
import bindingitem.BindingViewHolder
import listitem.ViewHolder
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta.TopBanner
import sc.stamp.briralix.data.OriginalHomeMeta.TopBannerAttributes

internal class TopBannersItem(
    private val viewModel: HomeViewModel,
    private val banners: List<TopBanner>,
    private val attributes: TopBannerAttributes,
) : BaseItem<TopBannersBaseBinding>() {
    override val layout: Int
        get() = R.layout.top_banners_base

    /**
     * Clears the holder's item without calling super, and stops auto-scroll so a detached carousel
     * doesn't keep a timer running.
     */
    override fun unbind(viewHolder: ViewHolder) {
        val holder = viewHolder as BindingViewHolder<*>
        holder.item = null
        // Stop the carousel's auto-scroll timer
        (holder.binding as TopBannersBaseBinding?)?.viewPagerCarousel?.stopAutoScroll()
    }

    override fun bind(viewBinding: TopBannersBaseBinding) {
        viewBinding.setBanners(attributes)
        viewBinding.executePendingBindings()
        // Auto-scroll starts only after the pending bindings are applied.
        viewBinding.viewPagerCarousel.runAutoScroll()
    }

    override fun initializeViewBinding(view: View): TopBannersBaseBinding =
        TopBannersBaseBinding.bind(view).also {
            val indicator = it.viewPagerCarousel
            val pager = it.viewPager
            // The indicator and pager are wired to each other once per created view, and the
            // adapter is fixed to the banners given at construction.
            indicator.attachViewPager(pager, attributes.interval)
            pager.setup(indicator)
            pager.adapter = TopBannerPagerAdapter(viewModel, banners, attributes)
            indicator.count = banners.size
            // The indicator is hidden when there are zero or one banners, since there is nothing
            // to page through.
            indicator.isVisible = banners.size > 1
        }
}
