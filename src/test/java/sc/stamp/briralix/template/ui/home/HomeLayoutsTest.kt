package sc.stamp.briralix.template.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.Home8Item
import app.home.ViewModelItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import sc.stamp.briralix.template.ui.account.AuthActivity
import app.home.Home8SpacingDecoration
import app.home.HomeBindingItem
import app.home.ShopBranchBannerItem
import com.google.android.material.card.MaterialCardView
import com.xwray.groupie.Item
import com.xwray.groupie.GroupAdapter
import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.ui.TemplateActivity
import testsupport.StandInServer
import testsupport.installPlayServices
import testsupport.settle

/**
 * The server's home item chooses the home layout: with home_N served, the start's home tab shows
 * HomeNFragment with the items of tmpl/home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class HomeLayoutsTest {

    /**
     * Serves the seed with the home item of layout [n] on the port the app was given, then starts
     * the app against it.
     */
    private fun startWithHomeLayout(n: Int): TemplateActivity {
        // The replacement is a plain text match on the seed's exact "type": "home_1" spelling; for
        // n = 8 that becomes home_8, and without that spelling the seed is served unchanged.
        val seed = File.createTempFile("data", ".json").apply { deleteOnExit() }
        seed.writeText(File("stubs/server/data.json").readText().replace("\"type\": \"home_1\"", "\"type\": \"home_$n\""))
        // The old server is closed before the new one binds its port, and the port is reused so
        // the running app, whose address stays the same, reaches the new data.
        server.close()
        server = StandInServer("--data", seed.path, "--port", server.port.toString())
        installPlayServices()
        // The controller is kept so that closeShell can tear this shell down.
        return Robolectric.buildActivity(TemplateActivity::class.java).setup().also { started = it }.get()
    }

    /**
     * Holds only the latest shell; each test in this class starts exactly one.
     */
    private var started: ActivityController<TemplateActivity>? = null

    /** Ends the started shell, so that no load of its answers after the test and lays it out. */
    @After
    fun closeShell() {
        // The ?. chain does nothing when the test failed before any shell was started.
        started?.pause()?.stop()?.destroy()
    }

    /**
     * Depth first, each fragment before its children, so fragments nested inside the navigation
     * host are found as well.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Buttons are TextViews too, so their labels are collected; views that are neither contribute
     * nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The home fragment the tab shows once the home data has come, and the texts on it. */
    private inline fun <reified T : Fragment> homeOf(activity: TemplateActivity): Pair<T, List<String>> {
        var home: T? = null
        var texts = emptyList<String>()
        settle {
            // The fragment is looked up again on every pass because the tab's fragment can be
            // created or replaced while the data loads; the wait ends once the seed's first item
            // title appears on it.
            home = activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull()
            texts = home?.view?.texts().orEmpty()
            "Spring menu is here" in texts
        }
        // The message lists the fragments, the menu size and the destination, so a failed lookup
        // shows where the shell stopped.
        assertTrue("fragments: ${activity.supportFragmentManager.all()} menu ${activity.binding.bottomNav.menu.size()} dest ${activity.navControllerLiveData.value?.currentDestination}", home != null)
        return home!! to texts
    }

    companion object {
        private lateinit var server: StandInServer

        // The app reads the server's address as it is created, before a test runs.
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun home2ShowsTheHomeItems() {
        val activity = startWithHomeLayout(2)
        val (home, texts) = homeOf<Home2Fragment>(activity)
        assertTrue("texts: $texts", "Spring menu is here" in texts && "Check in and collect stamps" in texts)
        // The current destination confirms that the navigation graph routed to layout 2's screen,
        // not just that the fragment exists.
        assertEquals(sc.stamp.briralix.template.R.id.fragment_home_2, activity.navControllerLiveData.value?.currentDestination?.id)
    }

    @Test
    fun home6ShowsTheHomeItemsInTwoColumns() {
        val (home, texts) = homeOf<Home6Fragment>(startWithHomeLayout(6))
        assertTrue("texts: $texts", "Spring menu is here" in texts)
        assertEquals(2, (home.binding.list.layoutManager as GridLayoutManager).spanCount)
    }

    /** The items of the home list of fragment [T] once they have come from the server. */
    private inline fun <reified T : Fragment> itemsOf(activity: TemplateActivity, crossinline list: (T) -> RecyclerView): Pair<T, List<Item<*>>> {
        var home: T? = null
        var items = emptyList<Item<*>>()
        settle {
            home = activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull()
            // A missing fragment or adapter counts as zero items, so the loop keeps waiting
            // instead of failing.
            val adapter = home?.let(list)?.adapter as GroupAdapter<*>?
            items = (0 until (adapter?.itemCount ?: 0)).map { adapter!!.getItem(it) }
            items.isNotEmpty()
        }
        // Non-empty items imply that the fragment was found, so the non-null assertion holds here.
        return home!! to items
    }

    @Test
    fun home7ShowsTheHomeItemsAsImageCards() {
        val (home, items) = itemsOf<Home7Fragment>(startWithHomeLayout(7)) { it.binding.list }
        // Layout 7 shows each home item as an image card, without its texts.
        assertEquals(listOf("Spring menu is here", "Check in and collect stamps", "Our shops"),
            items.filterIsInstance<Home8Item>().map { it.data.attributes.title })
        // A first child on the list shows that its rows were actually bound and laid out.
        assertTrue(home.binding.list.getChildAt(0) != null)
    }

    @Test
    fun home8ShowsTheBannersAndTheHomeItemsOnATwelveColumnGrid() {
        val (home, items) = itemsOf<Home8Fragment>(startWithHomeLayout(8)) { it.binding.list }
        assertEquals(listOf("Spring menu is here", "Check in and collect stamps", "Our shops"),
            items.filterIsInstance<HomeBindingItem>().map { it.data.attributes.title })
        // TopBannersItem is matched by its simple name because its class is not imported here;
        // exactly one banner group and one shop-branch banner are expected.
        assertEquals(1, items.count { it.javaClass.simpleName == "TopBannersItem" })
        assertEquals(1, items.filterIsInstance<ShopBranchBannerItem>().size)
        assertEquals(12, (home.binding.list.layoutManager as GridLayoutManager).spanCount)
        assertTrue(home.binding.list.getItemDecorationAt(0) is Home8SpacingDecoration)
    }

    @Test
    fun home10ShowsTheArticleGroups() {
        val (home, items) = itemsOf<Home10Fragment>(startWithHomeLayout(10)) { it.binding.recycler }
        // The brand group, then the article groups: large top articles, a divider, and the
        // multi-column section under its header.
        assertEquals(listOf("BrandGroupItem", "ArticleItem", "ArticleItem", "ArticleItem", "DividerItem", "SectionHeaderItem",
            "MultiColumnArticleItem", "MultiColumnArticleItem"), items.map { it.javaClass.simpleName })
        assertEquals(2, home.binding.recycler.itemDecorationCount)
        // The loading state raised as the screen was built ends with the data.
        assertEquals(false, home.viewModel.loading.value)
    }

    @Test
    fun home9ShowsTheBannersAndTheHomeItemsThroughGroupie() {
        val (home, items) = itemsOf<Home9Fragment>(startWithHomeLayout(9)) { it.binding.recyclerView }
        // The whole sequence is compared in order, from the brand group down to the footer, with
        // three HomeModelItem entries between the banners.
        assertEquals(listOf("BrandGroupItem", "TopBannersItem", "HomeModelItem", "HomeModelItem", "HomeModelItem", "ShopBranchBannerItem", "FooterItem"),
            items.map { it.javaClass.simpleName })
        assertEquals(12, (home.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        assertTrue(home.binding.recyclerView.getItemDecorationAt(0) is Home8SpacingDecoration)
    }

    private fun View.cards(): List<MaterialCardView> = when (this) {
        is MaterialCardView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).cards() }
        else -> emptyList()
    }

    private fun View.pagers(): List<ViewPager> = when (this) {
        is ViewPager -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).pagers() }
        else -> emptyList()
    }

    /** Taps the shop-branch banner of [list], as a person would. */
    private fun tapShopBranchBanner(list: RecyclerView, items: List<Item<*>>) {
        val position = items.indexOfFirst { it is ShopBranchBannerItem }
        // RecyclerView binds only the rows near the viewport, so the test scrolls to the banner
        // and waits for its holder before clicking the first card in it.
        list.scrollToPosition(position)
        settle { list.findViewHolderForAdapterPosition(position) != null }
        val card = list.findViewHolderForAdapterPosition(position)!!.itemView.cards().first()
        card.performClick()
    }

    @Test
    fun theShopBranchBannerOfLayout2OpensTheShops() {
        // Layout 2's graph names its action action_home_to_shops.
        val two = startWithHomeLayout(2)
        val (home2, items2) = itemsOf<Home2Fragment>(two) { it.binding.recycler }
        tapShopBranchBanner(home2.binding.recycler, items2)
        settle { two.navControllerLiveData.value?.currentDestination?.id == sc.stamp.briralix.template.R.id.fragment_shops }
        assertEquals(sc.stamp.briralix.template.R.id.fragment_shops, two.navControllerLiveData.value?.currentDestination?.id)
    }

    @Test
    fun theShopBranchBannerOfLayout8OpensTheShops() {
        // Layout 8's graph names its action actionHomeToShops (ActionHomeToShops6, a NavArgs2).
        val eight = startWithHomeLayout(8)
        val (home8, items8) = itemsOf<Home8Fragment>(eight) { it.binding.list }
        tapShopBranchBanner(home8.binding.list, items8)
        settle { eight.navControllerLiveData.value?.currentDestination?.id == sc.stamp.briralix.template.R.id.fragment_shops }
        assertEquals(sc.stamp.briralix.template.R.id.fragment_shops, eight.navControllerLiveData.value?.currentDestination?.id)
    }

    @Test
    fun home3ShowsTheFirstItemAsItsHeaderAndTheRestInTwoColumns() {
        val (home, items) = itemsOf<Home3Fragment>(startWithHomeLayout(3)) { it.binding.recyclerView }
        // Only the last three items are compared, so anything ahead of the home items is left out
        // of the check; in layout 3 the first home item is a list row and the others are grid
        // cells.
        assertEquals(listOf("HomeListItem", "HomeGridItem", "HomeGridItem"), items.map { it.javaClass.simpleName }.takeLast(3))
        val texts = home.requireView().texts()
        assertTrue("texts: $texts", "Spring menu is here" in texts && "Our shops" in texts)
        // keepSplash is expected to still read true after the items have arrived.
        assertEquals(true, home.viewModel.keepSplash.value)
    }

    @Test
    fun home4ShowsTheHomeItemsInTwoColumns() {
        val (four, items4) = itemsOf<Home4Fragment>(startWithHomeLayout(4)) { it.binding.recyclerView }
        assertEquals(listOf("Home4Item", "Home4Item", "Home4Item"), items4.map { it.javaClass.simpleName }.takeLast(3))
        assertTrue("Spring menu is here" in four.requireView().texts())
    }

    @Test
    fun home5ShowsTheHomeItems() {
        val (five, items5) = itemsOf<Home5Fragment>(startWithHomeLayout(5)) { it.binding.list }
        assertEquals(listOf("Home5Item", "Home5Item", "Home5Item"), items5.map { it.javaClass.simpleName }.takeLast(3))
        assertTrue("Spring menu is here" in five.requireView().texts())
    }

    @Test
    fun theTopBannersPageByThemselvesAndATappedBannerOpensItsLink() {
        val activity = startWithHomeLayout(9)
        val (home, items) = itemsOf<Home9Fragment>(activity) { it.binding.recyclerView }
        val list = home.binding.recyclerView
        // The banner row is found by its class's simple name, and its pager is the first ViewPager
        // in the bound row.
        val position = items.indexOfFirst { it.javaClass.simpleName == "TopBannersItem" }
        settle { list.findViewHolderForAdapterPosition(position) != null }
        val pager = list.findViewHolderForAdapterPosition(position)!!.itemView.pagers().first()
        // The pager must start on its first page, so a later page 1 can only come from the
        // automatic turn.
        assertEquals(0, pager.currentItem)
        // The seed's interval is 4 s: the indicator's timer turns the page.
        settle { pager.currentItem == 1 }
        settle { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
        pager.getChildAt(0).performClick()
        // Running the main looper until idle lets the click's handling start the activity before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A web link of another host opens in a custom tab.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the host and the campaign path prefix are checked.
        assertTrue("${opened.data}", opened.data.toString().startsWith("http://127.0.0.1/campaign/"))
    }

    /** Signed out, the barcode card's place holds the login item; its button opens the sign-in. */
    private fun tapLoginItemOpensAuth(activity: TemplateActivity, list: RecyclerView, items: List<Item<*>>) {
        // The login item is located as the first ViewModelItem, and its first MaterialButton is
        // clicked.
        val position = items.indexOfFirst { it is ViewModelItem }
        settle { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.buttons().first().performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the captured value is the one
        // asserted below.
        settle {
            started = shadowOf(activity).nextStartedActivity
            started != null
        }
        assertEquals(AuthActivity::class.java.name, started?.component?.className)
    }

    private fun View.buttons(): List<MaterialButton> = when (this) {
        is MaterialButton -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun signedOutTheLoginItemOfLayout3OpensAuth() {
        val activity = startWithHomeLayout(3)
        val (home, items) = itemsOf<Home3Fragment>(activity) { it.binding.recyclerView }
        tapLoginItemOpensAuth(activity, home.binding.recyclerView, items)
    }

    @Test
    fun signedOutTheLoginItemOfLayout6OpensAuth() {
        val activity = startWithHomeLayout(6)
        val (home, items) = itemsOf<Home6Fragment>(activity) { it.binding.list }
        tapLoginItemOpensAuth(activity, home.binding.list, items)
    }

    @Test
    fun pullToRefreshReloadsTheHome() {
        val (home, _) = itemsOf<Home6Fragment>(startWithHomeLayout(6)) { it.binding.list }
        val first = home.viewModel.model.value
        // The pull's listener, as SwipeRefreshLayout calls it when the list is pulled down.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        // The refreshing flag is already true right after onRefresh returns, before the reload
        // finishes.
        assertEquals(true, home.viewModel.isRefreshing.value)
        settle { home.viewModel.isRefreshing.value == false }
        // Once the view model's flag drops, the layout's own refreshing indicator has been turned
        // off as well.
        assertEquals(false, home.binding.refreshLayout.isRefreshing)
        // A new model object replaces the old one, yet it equals the first because the server
        // returns the same seed.
        assertTrue(home.viewModel.model.value !== first)
        assertEquals(first, home.viewModel.model.value)
    }
}
