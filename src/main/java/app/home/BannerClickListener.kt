package app.home

import android.view.View
import sc.stamp.briralix.data.OriginalHomeMeta.TopBanner

/** Opens a top banner's link through the home view model. */
internal class BannerClickListener(
    private val adapter: TopBannerPagerAdapter,
    private val banner: TopBanner,
) : View.OnClickListener {
    /**
     * The banner's URL goes through HomeViewModel.openLink, which picks the event by its URI type.
     */
    override fun onClick(v: View) {
        adapter.viewModel.openLink(banner.url)
    }
}
