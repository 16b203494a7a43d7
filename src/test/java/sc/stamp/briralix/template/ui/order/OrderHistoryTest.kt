/*
 * Drives the real TemplateActivity shell through a Compose test rule under Robolectric, against a
 * StandInServer held in the companion. Each test signs a seed user in through
 * LoginCredentialsHandler, selects tab 4 and scrolls its list to the "Order history" row before
 * clicking it. Results are checked through the nav controller's current destination and the text
 * nodes on screen. One test closes the server and starts another on the same port mid-test,
 * reassigning the companion field so the class teardown closes the replacement.
 */
package sc.stamp.briralix.template.ui.order

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.briralix.Briralix
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.settle
import testsupport.StandInServer
import testsupport.selectTab
import testsupport.settle as settleLooper
import testsupport.installPlayServices

/**
 * The seed user's orders from the my page's "Order history" row: newest first, each with
 * its first product and how many more; an order opens its detail, whose product link opens the
 * product page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The rule runs the main dispatcher on its own clock, so each wait goes through it.
    private fun settle(done: () -> Boolean) = compose.settle(done)

    /**
     * Unlike assertExists this returns a Boolean without failing, so it can serve as a settle
     * condition and inside assertFalse.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theOrderListOpensAnOrdersDetailAndItsProductPage() {
        installPlayServices()
        // No activity exists yet, so this wait uses the looper-based settle rather than the
        // rule's.
        signIn(::settleLooper)
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        openOrderHistoryRow(shell)
        compose.onNode(hasText("Order history") and hasClickAction()).performClick()
        settle { shows("Mug cup") }
        // Throws if the shell has not published its nav controller by now.
        val nav = shell.navControllerLiveData.value!!
        assertEquals(R.id.fragment_order_list, nav.currentDestination?.id)
        // The older order has a second item.
        compose.onNode(hasText("House blend beans 200g")).assertExists()
        compose.onNode(hasText("他1点")).assertExists()

        compose.onNode(hasText("Mug cup")).performClick()
        // Both conditions are needed, since the destination can switch before the detail's order
        // number has loaded.
        settle { nav.currentDestination?.id == R.id.fragment_order_detail && shows("ORD-10002") }
        assertEquals(R.id.fragment_order_detail, nav.currentDestination?.id)
        compose.onNode(hasText("¥2,000")).assertExists()
        compose.onNode(hasText("20pt")).assertExists()
        compose.onNode(hasText("White")).assertExists()
        compose.onNode(hasText("商品ページを見る") and hasClickAction()).performClick()
        compose.waitForIdle()
        // Robolectric records the started activity instead of launching it, so the product URL is
        // read back from the recorded intent.
        assertEquals(Uri.parse("http://127.0.0.1/products/mug"), shadowOf(shell).nextStartedActivity.data)

        // An item without a product page shows no link.
        shell.onBackPressedDispatcher.onBackPressed()
        settle { shows("House blend beans 200g") }
        compose.onNode(hasText("House blend beans 200g")).performClick()
        settle { shows("ORD-10001") }
        assertEquals(1, compose.onAllNodes(hasText("商品ページを見る")).fetchSemanticsNodes().size)
        // The list's product name is gone, so the detail has replaced the list.
        assertFalse(shows("Mug cup"))
    }

    @Test
    fun ordersThatFailedToLoadShowTheErrorWithARetryThatLoadsThemAgain() {
        installPlayServices()
        signIn(::settleLooper)
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        openOrderHistoryRow(shell)
        // With the server gone, the first page fails: the network error shows with a retry.
        val port = server.port
        server.close()
        compose.onNode(hasText("Order history") and hasClickAction()).performClick()
        settle { shows("再読み込み") }
        compose.onNode(hasText(shell.getString(R.string.error_network))).assertExists()
        assertFalse(shows("Mug cup"))

        // Back on the same address (a fresh server, so the user signs in again), retry loads them.
        server = StandInServer("--port", port.toString())
        // This time the shell is showing, so the wait goes through the rule's clock.
        signIn(::settle)
        compose.onNode(hasText("再読み込み") and hasClickAction()).performClick()
        settle { shows("Mug cup") }
        compose.onNode(hasText("House blend beans 200g")).assertExists()
    }

    @Test
    fun aUserWithoutOrdersIsToldThereAreNone() {
        installPlayServices()
        // A seed user whose order list comes back empty, so the empty-state text is shown instead
        // of rows.
        signIn(::settleLooper, "taro@example.com")
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        openOrderHistoryRow(shell)
        compose.onNode(hasText("Order history") and hasClickAction()).performClick()
        settle { shows("購入履歴はありません") }
        compose.onNode(hasText("購入履歴はありません")).assertExists()
        assertFalse(shows("Mug cup"))
    }

    /**
     * Waits for both a logged-in state and a token that differs from the one read before the call,
     * so a token left from an earlier sign-in cannot end the wait early.
     */
    private fun signIn(wait: (() -> Boolean) -> Unit, email: String = "demo@example.com") {
        val before = Briralix.auth().token
        val login = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(login)(email, "password123", "")
        wait { Briralix.auth().isLoggedIn() && Briralix.auth().token != before }
    }

    private fun openOrderHistoryRow(shell: TemplateActivity) {
        // Tab index 4 holds the my page; the tab switch is waited out through the rule.
        shell.selectTab(4) { settle(it) }
        // The my page's list, not another tab's row, which may be laid out first.
        val list = hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        settle { compose.onAllNodes(list).fetchSemanticsNodes().isNotEmpty() }
        // The row may sit below the fold, so the list is scrolled until it is composed and the
        // following click can find it.
        compose.onAllNodes(list).onFirst().performScrollToNode(hasText("Order history"))
    }

    companion object {
        /**
         * Shared across the class's tests and replaced by one of them, hence a mutable lateinit.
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
