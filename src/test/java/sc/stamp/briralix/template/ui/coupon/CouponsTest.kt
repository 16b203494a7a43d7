package sc.stamp.briralix.template.ui.coupon

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import app.briralix.Briralix
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.settle
import testsupport.StandInServer
import testsupport.selectTab
import testsupport.installPlayServices

/**
 * The seed user's coupons from the Coupons tab: a coupon with a passcode is refused with a wrong
 * passcode and used with the right one; one without asks for confirmation first; a used coupon
 * shows as used, leaves the list and shows in the coupon history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CouponsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The rule runs the main dispatcher on its own clock, so each wait goes through it.
    private fun settle(done: () -> Boolean) = compose.settle(done)

    /**
     * Exact text only; the used label is matched with substring = true where it sits inside a
     * longer text.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits until a clickable node with the text exists, since screens compose only after their
     * loads; performClick fails if more than one matches.
     */
    private fun tap(text: String): SemanticsNodeInteraction {
        settle { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(hasText(text) and hasClickAction()).performClick()
    }

    private fun couponsTab(): TemplateActivity {
        installPlayServices()
        val viewModel = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(viewModel)("demo@example.com", "password123", "")
        // No Compose screen is up yet, so this wait runs the main looper alone.
        testsupport.settle { Briralix.auth().isLoggedIn() }
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        // Tab 1 is Coupons; the tab switch waits on the rule's clock as well.
        shell.selectTab(1) { settle(it) }
        settle { shows("One free drink") }
        return shell
    }

    @Test
    fun couponsAreUsedAfterConfirmationOrWithTheirPasscodeAndLeaveTheList() {
        val shell = couponsTab()
        // Without a passcode, using asks for confirmation; closing it leaves the coupon as it was.
        tap("10% off your next visit")
        assertEquals(R.id.fragment_coupon_detail, shell.navControllerLiveData.value?.currentDestination?.id)
        // Its shop search opens the shops (ActionCouponToShops), and back returns to it.
        tap("使える店舗を探す")
        settle { shell.navControllerLiveData.value?.currentDestination?.id == R.id.fragment_shops }
        assertEquals(R.id.fragment_shops, shell.navControllerLiveData.value?.currentDestination?.id)
        // Back from the shops returns to the coupon's detail.
        shell.onBackPressedDispatcher.onBackPressed()
        tap("店舗で使う")
        tap("閉じる")
        tap("店舗で使う")
        settle { shows("「10% off your next visit」を使いますか？") }
        tap("使う")
        settle { compose.onAllNodes(hasText("使用済み", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        shell.onBackPressedDispatcher.onBackPressed()

        // With one, a wrong passcode is refused with the server's message, and its own is taken.
        tap("One free drink")
        tap("店舗で使う")
        // The passcode field is the only node that takes text input.
        compose.onNode(hasSetTextAction()).performTextInput("9999")
        tap("使う")
        settle { shows("The passcode is incorrect.") }
        // Dismisses the error so the coupon can be tried again.
        tap("OK")
        tap("店舗で使う")
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        tap("使う")
        settle { compose.onAllNodes(hasText("使用済み", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        // Back on the list, a refresh leaves the used coupons out.
        shell.onBackPressedDispatcher.onBackPressed()
        settle { shows("One free drink") }
        // A swipe down on the list starts its pull-to-refresh.
        compose.onNode(hasText("One free drink")).performTouchInput { swipeDown() }
        settle { shows("利用できるクーポンはありません") }
        assertFalse(shows("One free drink"))
        assertFalse(shows("10% off your next visit"))

        // My page's coupon history (used or expired) holds both.
        shell.binding.bottomNav.selectedItemId = shell.binding.bottomNav.menu.getItem(4).itemId
        // My page's list composes only the rows in view, and is composed anew as its loads end.
        settle {
            // The scroll list may not be composed yet, so a failed scroll is ignored and tried
            // again on the next check; the descendant text picks My page's list over other
            // scrollables.
            runCatching { compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Yamada Hanako 様"))).performScrollToNode(hasText("Coupon history")) }
            shows("Coupon history")
        }
        tap("Coupon history")
        settle { shows("One free drink") && shows("10% off your next visit") }
        assertEquals(R.id.fragment_coupon_history, shell.navControllerLiveData.value?.currentDestination?.id)
    }

    companion object {
        private lateinit var server: StandInServer

        // Before the app starts: BriralixConfig reads the server's address when it is created.
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
