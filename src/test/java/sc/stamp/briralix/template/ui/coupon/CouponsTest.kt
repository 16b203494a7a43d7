package sc.stamp.briralix.template.ui.coupon

import androidx.compose.ui.test.SemanticsNodeInteraction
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
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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
import testsupport.StandInServer
import testsupport.installPlayServices

/**
 * The seed user's coupons from the Coupons tab: a coupon with a passcode is refused with a wrong
 * passcode and used with the right one; a used coupon shows as used and leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CouponsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The rule runs the main dispatcher on its own clock, so each wait goes through it.
    private fun settle(done: () -> Boolean) {
        repeat(400) {
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String): SemanticsNodeInteraction {
        settle { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(hasText(text) and hasClickAction()).performClick()
    }

    private fun couponsTab(): TemplateActivity {
        installPlayServices()
        val viewModel = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(viewModel)("demo@example.com", "password123", "")
        settle { Briralix.auth().isLoggedIn() }
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        val menu = shell.binding.bottomNav.menu
        settle { menu.size() > 1 }
        shell.binding.bottomNav.selectedItemId = menu.getItem(1).itemId
        settle { shows("One free drink") }
        return shell
    }

    @Test
    fun aPasscodeCouponIsRefusedWithAWrongPasscodeAndUsedWithItsOwn() {
        val shell = couponsTab()
        tap("One free drink")
        assertEquals(R.id.fragment_coupon_detail, shell.navControllerLiveData.value?.currentDestination?.id)
        tap("店舗で使う")
        compose.onNode(hasSetTextAction()).performTextInput("9999")
        tap("使う")
        settle { shows("The passcode is incorrect.") }
        tap("OK")

        tap("店舗で使う")
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        tap("使う")
        settle { compose.onAllNodes(hasText("使用済み", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        // Back on the list, a refresh leaves only the coupon still available.
        shell.onBackPressedDispatcher.onBackPressed()
        settle { shows("10% off your next visit") }
        compose.onNode(hasText("10% off your next visit")).performTouchInput { swipeDown() }
        settle { !shows("One free drink") }
        compose.onNode(hasText("10% off your next visit")).assertExists()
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
