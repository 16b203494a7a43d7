/*
 * Supplies the pages of the top banner carousel. Each page is an ImageView made on demand, with
 * side padding and corner radius taken from the attributes. Tapping a page sends the adapter and
 * its banner to BannerClickListener, which can reach the view model through the adapter.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.support.loadTransformedImage
import sc.stamp.briralix.data.OriginalHomeMeta.TopBanner
import sc.stamp.briralix.data.OriginalHomeMeta.TopBannerAttributes
import kotlin.math.roundToInt

class TopBannerPagerAdapter(
    internal val viewModel: HomeViewModel,
    private val banners: List<TopBanner>,
    private val attributes: TopBannerAttributes,
) : PagerAdapter() {
    override fun getCount(): Int = banners.size

    /**
     * The key object for each page is the ImageView itself, so a page matches only when it is the
     * same instance that instantiateItem returned.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object` as ImageView

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = banners[position]

        // dp values from the attributes converted to pixels
        val paddingLeft = (attributes.padding.left * container.context.resources.displayMetrics.density).roundToInt()
        val paddingRight = (attributes.padding.right * container.context.resources.displayMetrics.density).roundToInt()
        val cornerRadius = (attributes.cornerRadius * container.context.resources.displayMetrics.density).roundToInt()

        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The two calls set left and then right padding. Each one keeps the other three sides, so
        // top and bottom stay at the view's defaults.
        imageView.setPadding(paddingLeft, imageView.paddingTop, imageView.paddingRight, imageView.paddingBottom)
        imageView.setPadding(imageView.paddingLeft, imageView.paddingTop, paddingRight, imageView.paddingBottom)
        imageView.loadTransformedImage(banner.imageUrl, cornerRadius, false)
        imageView.setOnClickListener(BannerClickListener(this, banner))
        // The page must be added to the container here, and the same view returned, for
        // isViewFromObject and destroyItem to work on it.
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the view that instantiateItem added. The position argument is not used.
        container.removeView(`object` as View)
    }
}
