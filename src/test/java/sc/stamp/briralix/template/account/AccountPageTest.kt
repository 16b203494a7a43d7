package sc.stamp.briralix.template.account

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.briralix.Briralix
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testsupport.settle
import testsupport.StandInServer
import testsupport.selectTab
import testsupport.installPlayServices

/**
 * The account page from the Other tab's Account entry: the profile, its update, the
 * member id's copy, logout, and the delete screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountPageTest {
    /**
     * The empty rule starts no activity of its own. The tests start activities through
     * Robolectric, and the rule finds their Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Waiting through the rule lets its clock advance while polling. The plain testsupport.settle
     * is used where only the main looper matters.
     */
    private fun settle(done: () -> Boolean) = compose.settle(done)

    /**
     * True when any node in any window has the text. Zero matches give an empty list, not a
     * failure.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Finds a text field by its current text, so once replaced, the old text no longer finds it.
     */
    private fun field(value: String) = compose.onNode(hasSetTextAction() and hasText(value))

    private fun accountPage(email: String) = compose.openAccountPage(email)

    /**
     * Blocks on a fresh server request each time it is called, and fails the test if the request
     * fails.
     */
    private fun user() = runBlocking { Briralix.authSession.userRepository.getUser() }.getOrThrow().attributes

    @Test
    fun accountPageShowsAndSavesTheProfileCopiesTheIdAndSignsOut() {
        val shell = accountPage("demo@example.com")
        // The profile loads asynchronously, so the test waits for the member ID before reading the
        // other fields.
        settle { shows("M20260000001") }
        // The profile from the server.
        for (text in listOf("M20260000001", "Yamada", "Hanako", "1990/04/01", "Female", "demo@example.com")) assertTrue(text, shows(text))
        field("Yamada").performTextReplacement("Suzuki")
        field("Hanako").performTextReplacement("Yuki")
        // The button can lie below the visible area, so it is scrolled into view before the click.
        compose.onNode(hasText("Update") and hasClickAction()).performScrollTo().performClick()
        settle { shows("Your profile was updated.") }
        compose.onNode(hasText("OK") and hasClickAction()).performClick()
        // Read back from the server after the dialog closes, which shows the update was stored
        // rather than only displayed.
        assertEquals("Suzuki", user().lastName)
        assertEquals("Yuki", user().firstName)

        compose.onNode(hasText("Copy ID") and hasClickAction()).performScrollTo().performClick()
        settle { shows("Member ID copied.") }
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals("M20260000001", clipboard.primaryClip?.getItemAt(0)?.text)
        // The snackbar covers the page's last rows until it has gone.
        compose.mainClock.advanceTimeBy(5000)
        // Waits until the snackbar has gone, after the clock was pushed forward.
        settle { !shows("Member ID copied.") }

        // Logout asks first; confirmed, the session is gone and the shell starts anew.
        while (shadowOf(shell).nextStartedActivity != null) Unit
        compose.onNode(hasText("Sign out") and hasClickAction()).performScrollTo().performClick()
        settle { shows("Do you want to sign out?") }
        // Two Sign out buttons exist once the dialog shows; the ancestor matcher picks the one
        // inside the dialog.
        compose.onNode(hasText("Sign out") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        settle { !Briralix.auth().isLoggedIn() }
        assertFalse(Briralix.auth().isLoggedIn())
        assertEquals(TemplateActivity::class.java.name, shadowOf(shell).nextStartedActivity.component?.className)
    }

    @Test
    fun aProfileTheServerRefusesShowsItsMessageAndChangesNothing() {
        accountPage("demo@example.com")
        settle { shows("demo@example.com") }
        // The server refuses this address, so its validation message appears instead of the
        // success one.
        field("demo@example.com").performTextReplacement("not-an-address")
        compose.onNode(hasText("Update") and hasClickAction()).performScrollTo().performClick()
        settle { shows("Please enter a valid email address.") }
        compose.onNode(hasText("OK") and hasClickAction()).performClick()
        // After the dialog closes, the page shows the stored address again, and the server still
        // holds it.
        settle { shows("demo@example.com") }
        assertEquals("demo@example.com", user().email)
    }

    @Test
    fun deleteAccountDeletesTheUserSignsOutAndRestartsTheShell() {
        val shell = accountPage("taro@example.com")
        settle { shows("M20260000002") }
        compose.onNode(hasText("Delete account") and hasClickAction()).performScrollTo().performClick()
        // The nav controller is captured once, and the waits below read its current destination.
        val nav = shell.navControllerLiveData.value!!
        settle { nav.currentDestination?.id == R.id.fragment_others_delete_account }
        settle { shows("退会手続き") }
        assertEquals(R.id.fragment_others_delete_account, nav.currentDestination?.id)
        // The reason field is the text field under a node that also contains the page's heading
        // text.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasAnyDescendant(hasText("退会手続き")))).performTextInput("Moving away")
        compose.onNode(hasText("退会する") and hasClickAction()).performScrollTo().performClick()
        settle { shows("This action cannot be undone.") }
        // More than one OK node can match at this point; the last of them is clicked.
        compose.onAllNodes(hasText("OK") and hasClickAction()).onLast().performClick()
        settle { shows("Your account has been deleted.") }
        assertFalse(Briralix.auth().isLoggedIn())
        // Deleting the account also clears the session's point card.
        assertEquals(null, Briralix.authSession.pointCardRepository.getPointCard())

        // Drain earlier starts again, so the next start read is the one made by the final OK.
        while (shadowOf(shell).nextStartedActivity != null) Unit
        compose.onNode(hasText("OK") and hasClickAction()).performClick()
        assertEquals(TemplateActivity::class.java.name, shadowOf(shell).nextStartedActivity.component?.className)
        // The server no longer knows the user.
        val again = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(again)("taro@example.com", "password123", "")
        testsupport.settle { again.uiState.value is AccountUiState.Error }
        assertTrue(again.uiState.value is AccountUiState.Error)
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

/** Signs [email] in, starts the shell and taps the Other tab's Account entry. */
internal fun ComposeTestRule.openAccountPage(email: String): TemplateActivity {
    // Without Play services, the launcher shows their error dialog instead of the normal start.
    installPlayServices()
    val login = LoginViewModel(Briralix.authSession.userRepository)
    LoginCredentialsHandler(login)(email, "password123", "")
    // Waits until the login leaves Loading, whichever way it ends. The assertion below then fails
    // the test if it did not sign in.
    testsupport.settle { login.uiState.value !is AccountUiState.Loading }
    assertTrue(Briralix.auth().isLoggedIn())
    val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
    // Index 4 is the Other tab. Its waits go through this rule's clock.
    shell.selectTab(4) { this.settle(it) }
    this.settle { onAllNodes(hasText("Account")).fetchSemanticsNodes().isNotEmpty() }
    // The Account entry can be off-screen, so the first vertically scrollable list is scrolled
    // until that entry exists before it is clicked.
    onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        .onFirst().performScrollToNode(hasText("Account"))
    onNode(hasText("Account") and hasClickAction()).performClick()
    val nav = shell.navControllerLiveData.value!!
    this.settle { nav.currentDestination?.id == R.id.fragment_others_account }
    assertEquals(R.id.fragment_others_account, nav.currentDestination?.id)
    return shell
}
