package sc.stamp.briralix.template.ui.shops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.shop.ui.ActionShopPagerToShop
import app.shop.ui.ShopPagerFragmentArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.template.R

/**
 * The shops screen: the shop list and the shop map as two pages, the map first when the arguments
 * ask for it. A shop chosen on either page opens its detail.
 */
class ShopPagerFragment : Fragment(), ShopListFragment.ShopListListener, ShopMapFragment.ShopMapListener {
    private val args by navArgs<ShopPagerFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shop_pager_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager2>(R.id.shop_pager)
        // Passing this fragment ties the pages to its child fragments and its lifecycle.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Position 0 is the list and 1 is the map. The tab titles and the map-first jump below
            // both depend on this order.
            override fun createFragment(position: Int): Fragment = if (position == 0) ShopListFragment() else ShopMapFragment()
        }
        // The map pans with touches, so the pages change by the tabs only.
        pager.isUserInputEnabled = false
        val titles = intArrayOf(R.string.shop_pager_list, R.string.shop_pager_map)
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.shop_pager_tabs), pager) { tab, position ->
            tab.setText(titles[position])
        }.attach()
        // Only on a fresh start; after recreation the pager keeps the page the user was on. The
        // jump is not animated, so the list never shows first.
        if (savedInstanceState == null && args.needsOpenMapFirst) pager.setCurrentItem(1, false)
    }

    /**
     * Both pages call open, so the list and the map lead to the same detail, tagged with this
     * screen's tracking name.
     */
    override fun onShopSelected(fragment: ShopListFragment, shop: Shop) = open(shop)

    override fun onShopSelected(fragment: ShopMapFragment, shop: Shop) = open(shop)

    private fun open(shop: Shop) {
        findNavController().navigate(ActionShopPagerToShop(shop, args.trackingScreen))
    }
}
