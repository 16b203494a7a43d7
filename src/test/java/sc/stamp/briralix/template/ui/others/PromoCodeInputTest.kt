package sc.stamp.briralix.template.ui.others

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.StandInServer
import testsupport.settle
import testsupport.selectTab
import testsupport.installPlayServices

/**
 * The my page's promotion-code row opens the input; a seeded code is sent, the success
 * message shows and its OK returns to the my page; the input's Done link opens the invite screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PromoCodeInputTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aSeededCodeIsSentAndTheInputReturnsToTheMyPage() {
        val (controller, nav) = signedInMyPage(compose)
        openPromoCodeInput(compose, nav)
        // onNode requires exactly one text field on the screen.
        compose.onNode(hasSetTextAction()).performTextInput("WELCOME")
        compose.onNode(hasText("送信") and hasClickAction()).performClick()
        compose.settle { shows(compose, "プロモーションコードを送信しました") }
        assertTrue(shows(compose, "プロモーションコードを送信しました"))

        compose.onNode(hasText("OK") and hasClickAction()).performClick()
        compose.settle { nav.currentDestination?.id == R.id.fragment_others }
        assertEquals(R.id.fragment_others, nav.currentDestination?.id)

        // With the seed's referral item, the input's Done link goes on to the invite screen.
        openPromoCodeInput(compose, nav)
        compose.onNode(hasText("完了") and hasClickAction()).performClick()
        compose.settle { nav.currentDestination?.id == R.id.fragment_user_promotion }
        assertEquals(R.id.fragment_user_promotion, nav.currentDestination?.id)
        close(compose, controller)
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

/**
 * Shared across this package; hasText without substring matches only a whole text value, so a
 * label inside a longer string does not count.
 */
internal fun shows(compose: ComposeTestRule, text: String) =
    compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

/** Signs the seed user in and opens the Other tab; answers the shell and its navigation. */
internal fun signedInMyPage(compose: ComposeTestRule): Pair<ActivityController<TemplateActivity>, NavController> {
    installPlayServices()
    val login = LoginViewModel(Briralix.authSession.userRepository)
    LoginCredentialsHandler(login)("demo@example.com", "password123", "")
    // No Compose screen is up yet, so this wait runs the main looper alone.
    testsupport.settle { Briralix.auth().isLoggedIn() }
    val controller = Robolectric.buildActivity(TemplateActivity::class.java).setup()
    val shell = controller.get()
    // No wait is passed here; the greeting wait below covers the switch.
    shell.selectTab(4)
    compose.settle { shows(compose, "Yamada Hanako 様") }
    // Fails with a null error if the shell never set up its nav controller.
    return controller to shell.navControllerLiveData.value!!
}

/** Taps the my page's promotion-code row, as a person would, and waits for the input. */
internal fun openPromoCodeInput(compose: ComposeTestRule, nav: NavController) {
    val row = "Enter a promotion code"
    // Waits for the greeting as well as the destination, because callers also come back here from
    // other screens and the row is read only once the list is filled.
    compose.settle { nav.currentDestination?.id == R.id.fragment_others && shows(compose, "Yamada Hanako 様") }
    // The vertical axis range picks the page's list rather than a horizontal row.
    compose.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        .onFirst().performScrollToNode(hasText(row))
    compose.onNode(hasText(row) and hasClickAction()).performClick()
    // Waits for the send button as well, so the form is composed and not only navigated to.
    compose.settle { nav.currentDestination?.id == R.id.fragment_promo_code_input && shows(compose, "送信") }
    assertEquals(R.id.fragment_promo_code_input, nav.currentDestination?.id)
}

/** Ends the shell and lets its last requests finish before the next class starts its app. */
internal fun close(compose: ComposeTestRule, controller: ActivityController<TemplateActivity>) {
    // The controller steps through each lifecycle state in order to reach destroy.
    controller.pause().stop().destroy()
    compose.waitForIdle()
    Thread.sleep(1000)
    compose.waitForIdle()
}
