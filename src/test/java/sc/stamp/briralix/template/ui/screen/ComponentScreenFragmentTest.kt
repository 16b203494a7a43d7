package sc.stamp.briralix.template.ui.screen

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.navigation.NavController
import java.io.File
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import app.briralix.Briralix
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import codereader.CheckinType
import testsupport.settle
import testsupport.StandInServer
import testsupport.selectTab
import testsupport.installPlayServices

/**
 * The component screen from the shell: the my page's "Guide" item has the screen API on, so it
 * opens ComponentScreenFragment, which shows screen 1 of the stand-in and routes its links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ComponentScreenFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun settle(done: () -> Boolean) = compose.settle(done)

    private var controller: ActivityController<TemplateActivity>? = null

    // Ends the shell each test started, so the next one starts on its own.
    @After
    fun closeShell() {
        // Also restarts the server if a test left it closed, so later tests and stopServer find
        // one.
        controller?.pause()?.stop()?.destroy()
        if (serverDown) serverBack()
    }

    /**
     * True from serverGone until serverBack.
     */
    private var serverDown = false

    private fun serverGone() {
        server.close()
        serverDown = true
    }

    private fun serverBack() {
        // Same port, so the app's requests reach the new instance.
        server = StandInServer("--port", server.port.toString())
        serverDown = false
    }

    /**
     * Matches substrings: several labels here are part of longer texts, as "How points work"
     * inside "How points work New".
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Taps the first clickable node containing the text, in semantics tree order.
     */
    private fun tap(text: String) = compose.onAllNodes(hasText(text, substring = true) and hasClickAction()).onFirst().performClick()

    /** Starts the shell signed out, opens the Other tab and taps its "Guide" item. */
    private fun openGuide(): Pair<TemplateActivity, NavController> = openGuideWith {}

    /** As [openGuide], doing [beforeTap] just before the item is tapped. */
    private fun openGuideWith(beforeTap: () -> Unit): Pair<TemplateActivity, NavController> {
        installPlayServices()
        controller = Robolectric.buildActivity(TemplateActivity::class.java).setup()
        val shell = controller!!.get()
        shell.selectTab(4)
        // Either text counts, since the Guide is opened both signed out and signed in.
        settle { shows("ログイン") || shows("様") }
        compose.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText("Guide"))
        // Runs after the Other tab has loaded and been scrolled, so anything done here affects
        // only the Guide's own load.
        beforeTap()
        tap("Guide")
        val nav = shell.navControllerLiveData.value!!
        settle { nav.currentDestination?.id == R.id.fragment_component_screen }
        assertEquals(R.id.fragment_component_screen, nav.currentDestination?.id)
        return shell to nav
    }

    @Test
    fun theGuideItemShowsTheServersScreenSectionBySection() {
        openGuide()
        settle { shows("How to use the app") }
        // The text section's HTML, the list items and the horizontal grid's texts (the divider
        // section draws a line only).
        for (text in listOf("How to use the app", "Coupons for members",
                "Shops near you", "How points work New", "Open every day", "News")) {
            assertTrue(text, shows(text))
        }
    }

    @Test
    fun linksGoWhereTheirDestinationSaysAndSignedOutOnesToTheLogin() {
        val (shell, nav) = openGuide()
        settle { shows("Shops near you") }

        tap("Shops near you")
        settle { nav.currentDestination?.id == R.id.fragment_shops }
        assertEquals(R.id.fragment_shops, nav.currentDestination?.id)
        // Returns to the component screen, whose links are awaited before the next tap.
        nav.popBackStack()
        settle { shows("Coupons for members") }

        // The coupon list needs an account: signed out, the link opens the login.
        tap("Coupons for members")
        settle { nav.currentDestination?.id == R.id.auth_fragment }
        assertEquals(R.id.auth_fragment, nav.currentDestination?.id)
        nav.popBackStack()
        settle { shows("How points work") }

        // A web link of http type opens in a custom tab; a destination of no known kind stays put.
        tap("News")
        val web = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("http://127.0.0.1/news", web.dataString)
        // Links to an unknown kind start nothing, and the destination stays the same.
        tap("How to use the app")
        compose.waitForIdle()
        assertEquals(R.id.fragment_component_screen, nav.currentDestination?.id)

        // The code reader link opens the reader for check-in (through the result launcher while the
        // camera is not yet allowed).
        while (shadowOf(shell).nextStartedActivity != null) Unit
        tap("Check in at the counter")
        val reader = shadowOf(shell).nextStartedActivity
        assertEquals(CodeReaderActivity::class.java.name, reader.component?.className)
        assertEquals(CheckinType.CHECKIN, reader.getSerializableExtra("sc.stamp.briralix.template.intent_code_reader_type"))

        // A screen link opens the next screen of the server on top.
        tap("How points work")
        settle { shows("Every 100 yen spent gives one point.") }
        assertEquals(R.id.fragment_component_screen, nav.currentDestination?.id)
        assertTrue(shows("Every 100 yen spent gives one point."))
    }

    /** Signs the seed user in, opens the Guide and its screen link to screen 2. */
    private fun openScreenTwoSignedIn(): Pair<TemplateActivity, NavController> {
        // The login completes before openGuide builds the shell, so the shell starts signed in.
        LoginCredentialsHandler(LoginViewModel(Briralix.authSession.userRepository))("demo@example.com", "password123", "")
        testsupport.settle { Briralix.auth().isLoggedIn() }
        val (shell, nav) = openGuide()
        settle { shows("How points work") }
        tap("How points work")
        settle { shows("Your orders") }
        return shell to nav
    }

    @Test
    fun signedInLinksOpenTheirScreens() {
        val (_, nav) = openScreenTwoSignedIn()
        // "Every 100 yen" matches only by substring, as part of a longer text.
        for ((link, id) in listOf("Your orders" to R.id.fragment_order_list, "Your messages" to R.id.fragment_messages,
                "Your account" to R.id.fragment_component_screen_account, "Enter a code" to R.id.fragment_component_screen_promo_code_input,
                "Your barcode card" to R.id.fragment_barcode_card, "Invite a friend" to R.id.fragment_user_promotion,
                "Every 100 yen" to R.id.fragment_checkin_history)) {
            tap(link)
            settle { nav.currentDestination?.id == id }
            // The link text names the failing pair in the message.
            assertEquals(link, id, nav.currentDestination?.id)
            // Back and wait for the link list before the next tap, so each tap starts from screen
            // 2.
            nav.popBackStack()
            settle { shows(link) }
        }
    }

    @Test
    fun webLinksOfPdfIntentAndCustomSchemeStartTheirIntents() {
        val (shell, _) = openScreenTwoSignedIn()
        tap("Guide as PDF")
        assertEquals("https://127.0.0.1/guide.pdf", shadowOf(shell).nextStartedActivity.dataString)
        // An intent link names another app's package and goes to it as it is written.
        tap("Reader app")
        val app = shadowOf(shell).nextStartedActivity
        // Backticks because package is a Kotlin keyword.
        assertEquals("com.example.reader", app.`package`)
        assertEquals("reader://scan/", app.dataString)
        tap("Partner app")
        val partner = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, partner.action)
        assertEquals("partnerapp://open/home", partner.dataString)
    }

    @Test
    fun aTabWithTheScreenApiShowsItsScreen() {
        // The seed with the screen API on the Messages tab, and an empty carousel for the spacer.
        val seed = File.createTempFile("data", ".json").apply { deleteOnExit() }
        // Each replace must match data.json verbatim; a needle that no longer matches changes
        // nothing, and the test then runs on the unchanged seed.
        seed.writeText(File("stubs/server/data.json").readText().replace("\"type\": \"message\",", "\"type\": \"message\", \"screen_id\": \"1\",")
            .replace("\"name\": \"spacer\", \"attributes\": {\"height\": 16, \"background_color\": \"#F2F2F2FF\"}", "\"name\": \"carousel\", \"attributes\": {\"padding\": {\"top\": 0, \"right\": 0, \"bottom\": 0, \"left\": 0}, \"indicator_position\": \"NONE\", \"interval\": 0, \"item_gap\": 0}")
            .replace("{\"name\": \"null\", \"contents\": []}", "{\"name\": \"text\", \"attributes\": {\"text_container\": {\"corner_radius\": 0, \"padding\": {\"top\": 0, \"right\": 0, \"bottom\": 0, \"left\": 0}}}, \"contents\": []}"))
        // Marks the server as down, so @After starts a default one again once this test's server
        // is closed.
        serverGone()
        server = StandInServer("--data", seed.path, "--port", server.port.toString())
        try {
            installPlayServices()
            controller = Robolectric.buildActivity(TemplateActivity::class.java).setup()
            val shell = controller!!.get()
            val menu = shell.binding.bottomNav.menu
            // The menu is read only once it has more than four items, so index 3 refers to the
            // tabs from the server.
            testsupport.settle { menu.size() > 4 }
            shell.binding.bottomNav.selectedItemId = menu.getItem(3).itemId
            testsupport.settle { shell.navControllerLiveData.value?.currentDestination?.id == R.id.fragment_component_screen }
            assertEquals(R.id.fragment_component_screen, shell.navControllerLiveData.value?.currentDestination?.id)
            settle { shows("How to use the app") }
            assertTrue(shows("How to use the app") && shows("Shops near you"))
        } finally {
            // Closes the edited-seed server even when an assertion fails; serverDown is still
            // true, so @After restarts the default data on the same port.
            server.close()
        }
    }

    @Test
    fun aFailedLoadOffersRetryAndAFailedRefreshKeepsTheScreenUnderItsError() {
        // The first load fails: the error with its retry button, which loads again.
        val (_, nav) = openGuideWith { serverGone() }
        settle { shows("再読み込み") }
        assertTrue(shows("再読み込み"))
        // Started again before the retry, so the retry can succeed.
        serverBack()
        tap("再読み込み")
        settle { shows("How to use the app") }
        assertTrue(shows("How to use the app"))

        // Pulling the screen down reloads it; when that fails, the screen stays under the error's
        // dialog, and its OK goes back to the screen.
        serverGone()
        // Pulls from the top to the bottom of the list holding the screen, slowly enough to count
        // as a drag.
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("How to use the app", substring = true)))
            .performTouchInput { swipeDown(startY = top, endY = bottom, durationMillis = 500) }
        settle { shows("OK") }
        assertTrue(shows("OK") && shows("How to use the app"))
        serverBack()
        tap("OK")
        settle { !shows("OK") }
        assertTrue(!shows("OK") && shows("How to use the app"))
        assertEquals(R.id.fragment_component_screen, nav.currentDestination?.id)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
