package sc.stamp.briralix.template.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.webkit.CookieManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import sc.stamp.briralix.data.type.Gender
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.template.ui.account.AuthActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import java.io.File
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
import org.robolectric.annotation.Config
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AccountUiState
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginViewModel
import testsupport.settle
import testsupport.StandInServer
import testsupport.next
import testsupport.selectTab
import testsupport.installPlayServices

/**
 * The account area when the app's shop is a STORES EC shop (the seed with a `velde_nor` shop
 * domain): the STORES EC sign-up from the chooser, and the account page's exit link, which
 * opens the shop's exit page instead of the delete screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StoresEcAccountTest {
    /**
     * An empty rule attaches to whichever activity Robolectric has set up, so the tests can build
     * and switch activities themselves.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Bound to this rule so it can be handed as `::settle` to `next` and `selectTab`.
     */
    private fun settle(done: () -> Boolean) = compose.settle(done)

    /**
     * True when at least one node matches. With `substring` set, a message that is only part of a
     * longer text still counts.
     */
    private fun shows(text: String, substring: Boolean = false) = compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()

    private fun accountPage(email: String) = compose.openAccountPage(email)

    /**
     * Matches nodes that have an ancestor also holding the form's heading, which keeps other text
     * fields on screen out of the indices below.
     */
    private val form = hasAnyAncestor(hasAnyDescendant(hasText("Create your shop account")))

    /**
     * The form's editable fields in semantics order: the test uses 0 and 1 for the two names, 2
     * for the email and 3 for the password, so reordering the form breaks these indices.
     */
    private fun editable(i: Int) = compose.onAllNodes(hasSetTextAction() and form)[i]

    @Test
    fun storesEcSignUpChecksTheFormThenCreatesTheUserAndSignsIn() {
        installPlayServices()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        // Tab index 1 is the signed-out chooser whose Japanese entry leads to sign-up.
        shell.selectTab(1) { settle(it) }
        settle { shows("新規会員登録") }
        compose.onNode(hasText("新規会員登録") and hasClickAction()).performClick()
        // Waits for AuthActivity to be started from the shell and returns it; its nav graph must
        // open on the EC create-account fragment.
        val auth = shell.next(AuthActivity::class.java, ::settle)
        assertEquals(R.id.create_ec_account_fragment, auth.navController.currentDestination?.id)
        settle { shows("Create your shop account") }

        // The form's own check: nothing is sent without names, birthday, gender, password.
        val signUp = hasText("Sign up") and hasClickAction()
        // Only the email is filled, so validation stops the submit before anything is sent, which
        // the logged-out assert below confirms.
        editable(2).performTextInput("new@example.com")
        compose.onNode(signUp).performScrollTo().performClick()
        settle { shows("Please enter your last and first name.", substring = true) }
        assertFalse(Briralix.auth().isLoggedIn())
        // Closes the error dialog so the next attempt's dialog is the one matched.
        compose.onNode(hasText("OK") and hasClickAction()).performClick()

        editable(0).performTextInput("Kato")
        editable(1).performTextInput("Aoi")
        // The form's first clickable node opens the gender choice.
        compose.onAllNodes(hasClickAction() and form)[0].performClick()
        compose.onNode(hasText("Female") and hasClickAction()).performClick()
        // The birthday field follows the gender and the two names.
        compose.onAllNodes(hasClickAction() and form)[3].performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so (2000, 6, 7) sets the birthday to 7 July
        // 2000.
        picker.updateDate(2000, 6, 7)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server refuses an address already registered, and its message is shown.
        editable(2).performTextReplacement("demo@example.com")
        editable(3).performTextInput("secret-pass")
        compose.onNode(signUp).performScrollTo().performClick()
        settle { shows("This email address is already registered.") }
        assertFalse(Briralix.auth().isLoggedIn())
        compose.onNode(hasText("OK") and hasClickAction()).performClick()

        editable(2).performTextReplacement("aoi@example.com")
        compose.onNode(signUp).performScrollTo().performClick()
        // A successful sign-up leaves AuthActivity for a new TemplateActivity.
        auth.next(TemplateActivity::class.java, ::settle)
        assertTrue(Briralix.auth().isLoggedIn())
        assertEquals("aoi@example.com", user().email)
        assertEquals("Kato", user().lastName)
        assertEquals("Aoi", user().firstName)
        assertEquals(Gender.FEMALE, user().gender)
        // The shop session cookie is written for the shop, as the STORES EC login writes it.
        assertTrue(CookieManager.getInstance().getCookie("https://shop.stores.example").orEmpty().contains("shop_sid="))
    }

    @Test
    fun exitLinkOpensTheStoresEcExitPage() {
        val shell = accountPage("demo@example.com")
        // The member code appearing shows the page has loaded the user.
        settle { shows("M20260000001") }
        compose.onNode(hasText("Delete account") and hasClickAction()).performScrollTo().performClick()
        // The `!!` fails the test if the shell has published no nav controller.
        val nav = shell.navControllerLiveData.value!!
        settle { nav.currentDestination?.id == R.id.fragment_stores_ec }
        assertEquals(R.id.fragment_stores_ec, nav.currentDestination?.id)
        val page = nav.currentBackStackEntry!!.arguments!!
        assertEquals("https://shop.stores.example/mypage/settings/exit", page.getString("url"))
        assertEquals("Leave membership", page.getString("title"))
    }

    /**
     * `runBlocking` because the repository call suspends; `getOrThrow` turns a failed fetch into a
     * test failure.
     */
    private fun user() = runBlocking { Briralix.authSession.userRepository.getUser() }.getOrThrow().attributes

    companion object {
        /**
         * Shared by both tests and set in `startServer`, hence `lateinit`.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            val seed = File.createTempFile("data", ".json").apply { deleteOnExit() }
            // The replacement only matches that exact text, trailing comma included; if the stub's
            // formatting differs, the seed is left unchanged.
            seed.writeText(File("stubs/server/data.json").readText()
                .replace("\"velde_nor\": null,", "\"velde_nor\": {\"shop_domain\": \"shop.stores.example\", \"custom_domain\": null, \"user_name\": \"shop\"},"))
            server = StandInServer("--data", seed.path)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
