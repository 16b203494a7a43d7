/*
 * Feeds a ViewPager with one ShopItemView per entry of shopModels and wires each card's clicks to
 * a ShopItemClickListener. Because getItemPosition always returns POSITION_NONE, calling
 * notifyDataSetChanged makes the pager destroy and rebuild every page.
 */
package app.shop.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import sc.stamp.briralix.model.ShopModel

/**
 * A [PagerAdapter] that provides [ShopItemView]s with [ShopModel].
 */
internal class ShopPagerAdapter(
    val viewModel: ShopMapViewModel,
    private val compactMode: Boolean,
) : PagerAdapter() {
    /**
     * Replacing this list does not refresh the pager by itself; getCount and instantiateItem read
     * it only when the pager asks.
     */
    var shopModels: List<ShopModel> = emptyList()

    override fun getCount(): Int {
        return this.shopModels.size
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val shopModel = this.shopModels[position]

        val itemView = ShopItemView(
            context = container.context,
            shopModel = shopModel,
            compactMode = compactMode
        )
        itemView.setOnClickListener(
            ShopItemClickListener(this, shopModel)
        )
        container.addView(itemView)

        return itemView
    }

    override fun isViewFromObject(
        view: View,
        `object`: Any
    ): Boolean {
        // The key that instantiateItem returns is the view itself, so an identity check is enough.
        return view === `object` as ShopItemView
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(
        `object`: Any
    ): Int {
        return POSITION_NONE
    }
}
