package sc.stamp.briralix.template.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.briralix.Briralix
import app.home.BarcodeCardItem
import app.shop.ProductItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import sc.stamp.briralix.template.ui.account.AccountUiState
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.StandInServer
import testsupport.installPlayServices
import testsupport.settle

/**
 * The home's links: the signed-in barcode card, the web shop's products and categories, and the
 * articles, each from the start with the seed's home item set to the layout that shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class HomeLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Serves the seed with home layout [n] and the changes [edits] on the app's port, then starts the app. */
    private fun start(n: Int, vararg edits: Pair<String, String>): TemplateActivity {
        serve(n, *edits)
        installPlayServices()
        return Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
    }

    private fun serve(n: Int, vararg edits: Pair<String, String>) {
        // Each call writes a new temp copy, so the checked-in seed is never changed.
        val seed = File.createTempFile("data", ".json").apply { deleteOnExit() }
        // Only text spelled exactly `"type": "home_1"` is switched to layout n. With other spacing
        // the seed keeps layout 1.
        var text = File("stubs/server/data.json").readText().replace("\"type\": \"home_1\"", "\"type\": \"home_$n\"")
        // Edits run in order and each replaces every match. An edit whose old text is absent
        // changes nothing.
        edits.forEach { (old, new) -> text = text.replace(old, new) }
        seed.writeText(text)
        // The old server is closed first so its port is free for the new one. `server.port` is
        // still read after the close.
        server.close()
        server = StandInServer("--data", seed.path, "--port", server.port.toString())
    }

    /**
     * Depth-first, a parent before its child fragments, so nested home fragments are found too.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Collects every TextView's text in tree order. Other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The home list of fragment [T] and its items once they have come from the server. */
    private inline fun <reified T : Fragment> itemsOf(activity: TemplateActivity, crossinline list: (T) -> RecyclerView): Pair<RecyclerView, List<Item<*>>> {
        var recycler: RecyclerView? = null
        var items = emptyList<Item<*>>()
        // Retries until the adapter has items. If no fragment or recycler exists yet, itemCount
        // counts as 0 and the wait goes on.
        settle {
            recycler = activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull()?.let(list)
            // This cast fails if the list's adapter is not a GroupAdapter.
            val adapter = recycler?.adapter as GroupAdapter<*>?
            items = (0 until (adapter?.itemCount ?: 0)).map { adapter!!.getItem(it) }
            items.isNotEmpty()
        }
        // Items can only be non-empty once a recycler was found, so the `!!` holds after the wait.
        return recycler!! to items
    }

    /** The view of the item at [position] of [list], scrolled to. */
    private fun RecyclerView.viewAt(position: Int): View {
        scrollToPosition(position)
        // A holder exists only after the layout pass that follows the scroll, so the scroll alone
        // is not enough.
        settle { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun signedInTheBarcodeCardShowsTheUsersCodeAndPoints() {
        // A fresh home_1 server and a finished login come before the activity, so the home opens
        // signed in.
        serve(1)
        val login = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(login)("demo@example.com", "password123", "")
        settle { login.uiState.value !is AccountUiState.Loading }
        installPlayServices()
        val activity = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        val (list, items) = itemsOf<Home1Fragment>(activity) { it.binding.recycler }
        // indexOfFirst gives -1 when there is no card, and viewAt(-1) then fails.
        val card = items.indexOfFirst { it is BarcodeCardItem }
        // The card's code in groups of four from its end, and the point count beside it.
        assertEquals(listOf("2 9000 0000 0019"), list.viewAt(card).texts())
        // The points item comes right after the card. It must hold one text, which toInt parses
        // and rejects if it is not a number.
        assertTrue(list.viewAt(card + 1).texts().single().toInt() >= 0)
    }

    @Test
    fun aProductOrCategoryOfTheWebShopOpensItAndALinkOfAnotherHostIsIgnored() {
        // With STORES EC set up, the home lists its products and categories.
        val activity = start(8, "\"velde_nor\": null" to "\"velde_nor\": {\"shop_domain\": \"127.0.0.1\", \"custom_domain\": null, \"user_name\": \"briralix\"}")
        val (list, items) = itemsOf<Home8Fragment>(activity) { it.binding.list }
        val nav = activity.navControllerLiveData.value!!
        // The second category links to another host: nothing opens.
        val categories = items.withIndex().filter { it.value.javaClass.simpleName == "HomeOrCategoryItem" }.map { it.index }.takeLast(2)
        clickIn(list.viewAt(categories[1]), "Gift sets")
        // Runs anything the click posted, so a navigation would already show before the
        // destination is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_home_8, nav.currentDestination?.id)
        clickIn(list.viewAt(categories[0]), "Coffee beans")
        // The navigation lands asynchronously, so the test waits for it.
        settle { nav.currentDestination?.id == R.id.fragment_stores_ec }
        assertEquals(R.id.fragment_stores_ec, nav.currentDestination?.id)
        // On failure the message shows the arguments that were passed.
        assertTrue("${nav.currentBackStackEntry?.arguments}", nav.currentBackStackEntry?.arguments?.getString("url")!!.endsWith("/categories/beans"))
        nav.popBackStack()
        // The list is looked up again after returning rather than reusing the earlier reference.
        val (again, products) = itemsOf<Home8Fragment>(activity) { it.binding.list }
        // This clicks the last product on the home.
        again.viewAt(products.indexOfLast { it is ProductItem }).performClickOnFirstClickable()
        settle { nav.currentDestination?.id == R.id.fragment_stores_ec }
        assertTrue(nav.currentBackStackEntry?.arguments?.getString("url")!!.endsWith("/items/drip-bags"))
    }

    private fun clickIn(view: View, text: String) {
        // On failure the message lists the texts the view holds.
        assertTrue("${view.texts()}", text in view.texts())
        view.performClickOnFirstClickable()
    }

    private fun View.performClickOnFirstClickable() {
        // Depth-first, a parent before its children. first() throws if nothing in the tree has a
        // click listener.
        fun View.clickables(): List<View> = (if (hasOnClickListeners()) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).clickables() } } ?: emptyList())
        clickables().first().performClick()
    }

    @Test
    fun anArticleOpensItsWebPage() {
        val activity = start(10)
        // The article list must have loaded before Compose can find its text.
        itemsOf<Home10Fragment>(activity) { it.binding.recycler }
        compose.onNodeWithText("Grand opening in Harajuku").performClick()
        // Lets the click's startActivity be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A web link of another host opens in a custom tab.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/news/harajuku", opened.data.toString())
        // With no app for them, an intent link that can't be read and one whose app and store
        // page are missing open nothing.
        val home = activity.supportFragmentManager.all().filterIsInstance<Home10Fragment>().single()
        // From here on, starting an activity that nothing resolves throws, so these links pass
        // only if they start nothing.
        shadowOf(activity.application).checkActivities(true)
        home.viewModel.openLink("intent:#Intent;X.k=v;end")
        home.viewModel.openLink("intent:#Intent;package=com.example.absent;end")
    }

    companion object {
        private lateinit var server: StandInServer

        // The app reads the server's address as it is created, before a test runs.
        @BeforeClass @JvmStatic
        fun startServer() {
            // One server is started per class, and serve replaces it on the same port.
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
