package sc.stamp.briralix.template.ui.coupon

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.StandInServer
import testsupport.selectTab
import testsupport.settle
import testsupport.installPlayServices

/** Taro's STORES EC coupon from the Coupons tab: its detail copies the code instead of using it at a shop. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WebShopCouponTest {
    /**
     * An empty rule launches no activity itself; it only reaches the Compose content of the
     * activity Robolectric builds below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        // The wait comes first because the node appears only after the server's data has arrived;
        // onNode then fails if no clickable node, or more than one, carries exactly this text.
        compose.settle { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(text) and hasClickAction()).performClick()
    }

    @Test
    fun aWebShopCouponsCodeIsCopied() {
        installPlayServices()
        LoginCredentialsHandler(LoginViewModel(Briralix.authSession.userRepository))("taro@example.com", "password123", "")
        // The package-level wait is used because no Compose content exists yet for the rule to
        // drive.
        testsupport.settle { Briralix.auth().isLoggedIn() }
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        shell.selectTab(1)

        tap("10% off at the web shop")
        tap("コードをコピー")
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals("ONLINE10", clipboard.primaryClip?.getItemAt(0)?.text)
        assertFalse(shows("店舗で使う"))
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
