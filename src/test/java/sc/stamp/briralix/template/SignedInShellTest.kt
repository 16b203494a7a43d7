package sc.stamp.briralix.template

import android.app.Activity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.briralix.Briralix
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
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AuthActivity
import testsupport.settle
import testsupport.StandInServer
import testsupport.installPlayServices

/**
 * A signed-out user opens the Coupons tab, logs in through LoginFragment's form with the seed
 * user's e-mail and password, and the relaunched shell is signed in: each served tab opens its own
 * screen, and the Coupons tab lists the user's available coupons.
 */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen, on which the whole login form fits.
@Config(qualifiers = "w411dp-h891dp")
class SignedInShellTest {
    /**
     * The rule starts no activity of its own; Robolectric builds each one.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // The rule runs the main dispatcher on its own clock, so each wait goes through it.
    private fun settle(done: () -> Boolean) = compose.settle(done)

    /**
     * Returns the id of the destination shown after the tab settles, or null if there is none.
     */
    private fun TemplateActivity.openTab(index: Int): Int? {
        // The menu may be built again once the server's items arrive, so the tab is chosen until it shows.
        val nav = binding.bottomNav
        settle {
            // The tab is only set when it differs, so a tab that is already chosen is not
            // reselected on each poll.
            if (nav.menu.size() > index && nav.selectedItemId != nav.menu.getItem(index).itemId) nav.selectedItemId = nav.menu.getItem(index).itemId
            // Done when the current destination is that tab's top-level destination.
            nav.menu.size() > index && navigationItems[index].topLevelDestinationId == navControllerLiveData.value?.currentDestination?.id
        }
        return navControllerLiveData.value?.currentDestination?.id
    }

    /**
     * Requires the next started activity to be of type, then builds it from that intent so its
     * extras carry over.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun loginThroughTheFormRelaunchesTheShellSignedInWithEachTabsScreen() {
        installPlayServices()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        // Signed out, the Coupons tab shows the login entry.
        assertEquals(R.id.fragment_login, shell.openTab(1))
        // The login entry's button leads to AuthActivity.
        compose.onNode(hasText("ログイン") and hasClickAction()).performClick()
        val auth = next(shell, AuthActivity::class.java)
        compose.onNode(hasSetTextAction() and hasText("E-mail address")).performTextInput("demo@example.com")
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("password123")
        compose.onNode(hasText("Log in") and hasClickAction()).performClick()
        // Waits for both the session and the relaunch intent, since the shell is started only
        // after login.
        settle { Briralix.auth().isLoggedIn() && shadowOf(auth).peekNextStartedActivity() != null }
        assertTrue(Briralix.auth().isLoggedIn())

        // The signed-in shell is a new TemplateActivity built from the intent that auth started.
        val signedIn = next(auth, TemplateActivity::class.java)
        assertEquals(R.id.fragment_home_1, signedIn.openTab(0))
        assertEquals(R.id.fragment_coupon_list, signedIn.openTab(1))
        // The coupons load after the tab opens, so the test waits for one of them before
        // asserting.
        settle { compose.onAllNodes(hasText("One free drink")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("10% off your next visit")).assertExists()
        compose.onNode(hasText("One free drink")).assertExists()
        assertEquals(R.id.fragment_shops, signedIn.openTab(2))
        assertEquals(R.id.fragment_messages, signedIn.openTab(3))
        assertEquals(R.id.fragment_others, signedIn.openTab(4))
    }

    companion object {
        /**
         * One server is started for the whole class in startServer and closed in stopServer.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
