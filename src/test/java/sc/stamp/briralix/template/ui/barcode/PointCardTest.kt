package sc.stamp.briralix.template.ui.barcode

import android.content.ClipboardManager
import android.content.Context
import android.webkit.WebView
import android.widget.ImageButton
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import app.briralix.Briralix
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.settle
import testsupport.StandInServer
import testsupport.installPlayServices

/**
 * The seed user's member card from its tab (the seed's items reordered so the card is the second
 * tab): the code, points, rank and what the next rank needs; copying the code; the point
 * description opening in the modal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PointCardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Waits go through the Compose rule, which runs the main dispatcher on its own clock.
     */
    private fun settle(done: () -> Boolean) = compose.settle(done)

    /**
     * Matches substrings, so a number inside a longer label such as the points line still counts.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Signs in before the shell starts, so the card tab opens on the seed user's card rather than
     * the login item.
     */
    private fun cardTab(): TemplateActivity {
        installPlayServices()
        val viewModel = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(viewModel)("demo@example.com", "password123", "")
        settle { Briralix.auth().isLoggedIn() }
        // Recorded in opened, so the After step can tear this shell down.
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().also { opened += it }.get()
        val menu = shell.binding.bottomNav.menu
        // The tabs come from the server, so the menu fills only after its load.
        settle { menu.size() > 1 }
        // Confirms the seed's reordering took effect before the test relies on tab 1 being the
        // card.
        assertEquals("Member card", menu.getItem(1).title.toString())
        shell.binding.bottomNav.selectedItemId = menu.getItem(1).itemId
        // The card's code appearing means the card has loaded.
        settle { shows("2900000000019") }
        return shell
    }

    // The screens are closed after the test, so no window of theirs stays for the tests after it.
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        // The shell keeps its selected tab for its next start; the tests after this one start on Home.
        (opened.firstOrNull()?.get() as? TemplateActivity)?.binding?.bottomNav?.let { it.selectedItemId = it.menu.getItem(0).itemId }
        // Reversed, so a modal is destroyed before the shell that started it.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // The card is cached once loaded; clearing it keeps the next test from starting with it.
        Briralix.authSession.pointCardRepository.purgePointCard()
    }

    @Test
    fun theCardShowsTheMembersPointsAndRankCopiesItsCodeAndOpensThePointDescription() {
        val shell = cardTab()
        assertEquals(R.id.fragment_barcode_card, shell.navControllerLiveData.value?.currentDestination?.id)
        // 100 + 10 + 25 - 30 points: the Regular rank, 195 short of Silver.
        settle { shows("105") }
        assertTrue(shows("Regular") && shows("Silver") && shows("195"))
        // The card screen sets the window to full brightness.
        assertEquals(1.0f, shell.window.attributes.screenBrightness)

        compose.onNode(hasText("コピー") and hasClickAction()).performClick()
        settle { shows("コピーしました") }
        val clipboard = shell.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("2900000000019", clipboard.primaryClip?.getItemAt(0)?.text.toString())

        compose.onNode(hasText("利用可能ポイント")).performClick()
        // Under Robolectric a started activity is only recorded, so the modal is built from that
        // intent by hand.
        val intent = shadowOf(shell).nextStartedActivity
        assertEquals(BarcodeCardModalActivity::class.java.name, intent.component?.className)
        val modal = Robolectric.buildActivity(BarcodeCardModalActivity::class.java, intent).setup().also { opened += it }.get()
        settle { shows("1 point for every 100 yen spent.") }
        assertEquals("ポイントについて", modal.title.toString())
    }

    /** Taps the link in a description text at a point the text's layout maps into the link. */
    private fun tapLink(link: String) {
        val node = compose.onNode(hasText(link, substring = true))
        val layouts = mutableListOf<TextLayoutResult>()
        node.fetchSemanticsNode().config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
        // Exactly one layout is expected; single() fails the test otherwise.
        val layout = layouts.single()
        val first = layout.layoutInput.text.text.indexOf(link)
        // The link's first character gives the vertical centre of its line.
        val line = layout.getBoundingBox(first)
        // Walks right along that line until a position maps inside the link's character range.
        val point = (1 until layout.size.width).map { Offset(it.toFloat(), line.center.y) }
            .first { layout.getOffsetForPosition(it) in first until first + link.length }
        // The text sits inside the page's even padding, which the node's bounds include.
        val inset = (node.fetchSemanticsNode().size.width - layout.size.width) / 2f
        // Layout coordinates start at the text, touch coordinates at the node, so the even padding
        // is added on both axes.
        node.performTouchInput { click(point + Offset(inset, inset)) }
    }

    @Test
    fun theRankDescriptionOpensInTheModalAndItsLinkOpensThereAsAWebPage() {
        val shell = cardTab()
        compose.onNode(hasText("会員ランク") and hasClickAction()).performClick()
        val intent = shadowOf(shell).nextStartedActivity
        assertEquals(BarcodeCardModalActivity::class.java.name, intent.component?.className)
        // The manifest names the modal, so the system can start it.
        assertNotNull(shell.packageManager.resolveActivity(intent, 0))
        val modal = Robolectric.buildActivity(BarcodeCardModalActivity::class.java, intent).setup().also { opened += it }.get()
        settle { shows("Everyone starts here.") }
        assertEquals("会員ランクについて", modal.title.toString())

        // A link of the app's own service host opens as a web page inside the modal's graph.
        val link = "https://www.portal.example/ranks"
        tapLink(link)
        settle { modal.navController.currentDestination?.id == R.id.fragment_web }
        assertEquals(R.id.fragment_web, modal.navController.currentDestination?.id)
        assertEquals(link, shadowOf(modal.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The toolbar's back goes up to the description rather than closing the modal.
        modal.binding.toolbar.let { bar -> (0 until bar.childCount).map(bar::getChildAt).first { it is ImageButton }.performClick() }
        settle { modal.navController.currentDestination?.id == R.id.fragment_barcode_card_description }
        assertEquals(R.id.fragment_barcode_card_description, modal.navController.currentDestination?.id)
        // The up button left the modal running.
        assertTrue(!modal.isFinishing)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The seed with its member card item moved up among the tabs.
            val seed = JSONObject(File("stubs/server/data.json").readText())
            val app = seed.getJSONObject("mini_apps").getJSONObject("1")
            val items = app.getJSONArray("items")
            // The first item of type barcode_card; first() throws if the seed has none.
            val card = (0 until items.length()).map { items.getJSONObject(it) }.first { it.getString("type") == "barcode_card" }
            // Compared by identity, so only that exact object is left out.
            val others = (0 until items.length()).map { items.getJSONObject(it) }.filter { it !== card }
            // The card goes right after the first other item, making it the second tab that
            // cardTab() selects; this needs at least one other item.
            app.put("items", JSONArray(listOf(others[0], card) + others.drop(1)))
            // The temp file is deleted when the JVM exits.
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            server = StandInServer("--data", file.path)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
