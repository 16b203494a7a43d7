/*
 * Drives the app shell under Robolectric against a local server process. Each test picks the third
 * bottom tab, finds a shop's text either in the list's view tree or in the map page's banner
 * pager, and clicks its nearest clickable ancestor. It then checks the Compose detail screen's
 * texts and the intents that its map button and action rows start. Waits go through the Compose
 * rule so that its clock and the main looper both advance. One server is started before the
 * class's tests and stopped after them all.
 */
package sc.stamp.briralix.template.ui.shops

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity
import testsupport.settle
import testsupport.StandInServer
import testsupport.selectTab
import testsupport.installMapsFactories
import testsupport.installPlayServices

/**
 * A shop tapped in the Shops tab's list opens its detail with the server's data; its rows call
 * the shop, open its reservation page and its web site.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ShopDetailTest {
    /**
     * An empty rule launches no activity of its own: it attaches to the Compose content of
     * whatever activity the test builds with Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // The rule runs the main dispatcher on its own clock, so each wait goes through it.
    private fun settle(done: () -> Boolean) = compose.settle(done)

    /**
     * Depth-first search of the view tree for the first TextView whose text equals text exactly;
     * it returns null until such a view exists, so settle can poll it while the list loads.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Unlike assertExists this does not fail, so it serves both as a settle condition and as a
     * check that a text is absent.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun TemplateActivity.tapRow(text: String): Intent {
        // The node must both show the text and be clickable, and it is scrolled into view first
        // because the row may lie below the 891dp-high screen.
        compose.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()
        compose.waitForIdle()
        // Takes the intent off Robolectric's record of started activities, so a later call does
        // not read the same start again.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun aShopFromTheListOpensItsDetailAndItsActions() {
        // Runs before buildActivity so the Play services packages are already in the package
        // manager when the activity starts.
        installPlayServices()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        // Index 2 is the third bottom tab; selectTab first waits until the server's menu has that
        // many items.
        shell.selectTab(2) { settle(it) }
        var row: View? = null
        settle { row = shell.window.decorView.withText("Harajuku shop"); row != null }
        // The row's root carries the click.
        var item = row!!
        // Climbs parents from the matched text to the first view with a click listener; the cast
        // throws if it passes the root without finding one.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        // settle returns quietly at its time bound, so the assert below is what fails and names
        // the destination actually reached.
        settle { shows("Harajuku shop") && shell.navControllerLiveData.value?.currentDestination?.id == R.id.fragment_shop }
        assertEquals(R.id.fragment_shop, shell.navControllerLiveData.value?.currentDestination?.id)
        compose.onNode(hasText("1-2-3 Jingumae, Shibuya-ku, Tokyo")).assertExists()
        compose.onNode(hasText("9:00-20:00")).assertExists()

        // The button over the map opens the shop in a map app.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitForIdle()
        val map = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        assertEquals(Uri.parse("geo:35.6702,139.7027?q=35.6702,139.7027"), map.data)

        val dial = shell.tapRow("電話をかける")
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Uri.parse("tel:03-0000-0002"), dial.data)
        // Both web links are http links: they open in a custom tab.
        assertEquals(Uri.parse("http://127.0.0.1/shops/harajuku/reserve"), shell.tapRow("予約ページ").data)
        assertEquals(Uri.parse("http://127.0.0.1/shops/harajuku"), shell.tapRow("ウェブサイト").data)
    }

    @Test
    fun aShopOnTheMapsPagerOpensItsDetail() {
        installPlayServices()
        // The map page makes bitmap descriptors and camera updates, so the factories need their
        // delegates before the activity is built.
        installMapsFactories()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        shell.selectTab(2) { settle(it) }
        var tabs: TabLayout? = null
        // The tab layout only exists once the shops page has been inflated after the tab switch,
        // so it is polled rather than looked up once.
        settle { tabs = shell.window.decorView.findViewById(R.id.shop_pager_tabs); tabs != null }
        tabs!!.getTabAt(1)!!.select()
        // The map page's pager lists the shops the map asked for (from=map).
        var page: View? = null
        // Searching only inside the banner pager keeps a "Shibuya shop" row of the list page from
        // matching.
        settle { page = shell.findViewById<ViewPager>(R.id.bannerPager)?.withText("Shibuya shop"); page != null }
        var item = page!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        settle { shows("2-1 Dogenzaka, Shibuya-ku, Tokyo") }
        assertEquals(R.id.fragment_shop, shell.navControllerLiveData.value?.currentDestination?.id)
        compose.onNode(hasText("Shibuya shop")).assertExists()
        // This shop has no reservation page.
        assertEquals(false, shows("予約ページ"))
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        /**
         * close clears the url property and waits for the process to exit, so the next class can
         * start its own server.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
