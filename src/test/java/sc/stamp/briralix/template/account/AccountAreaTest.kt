/*
 * Walks through the signed-out account screens with a Compose rule and Robolectric: the chooser on
 * the shell's second tab and its legal links, e-mail sign-up, a login that continues into profile
 * registration, and password reset. chooser() builds the shell, switches tabs and asserts the
 * login destination. Each test then follows the activities started, using next to get the activity
 * of a given class. Nodes are matched by text plus a click or set-text action. A field is found by
 * its hint while it is empty and by its typed text after that. Every server-side refusal comes
 * from a StandInServer started once for the class.
 */
package sc.stamp.briralix.template.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import java.util.Calendar
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.account.ProfileRegisterActivity
import app.briralix.Briralix
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AuthActivity
import sc.stamp.briralix.template.ui.account.AuthTopFragment
import androidx.navigation.fragment.NavHostFragment
import sc.stamp.briralix.template.ui.web.WebActivity
import testsupport.settle
import testsupport.StandInServer
import testsupport.next
import testsupport.selectTab
import testsupport.installPlayServices

/**
 * The account area from the signed-out shell: the chooser's pages, e-mail sign-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountAreaTest {
    /**
     * createEmptyComposeRule launches no activity of its own; it finds the Compose content of
     * whichever Robolectric activity is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Binds testsupport's settle to this rule, so ::settle can be passed to selectTab and next.
     */
    private fun settle(done: () -> Boolean) = compose.settle(done)

    /**
     * Returns false instead of failing when no node has the text, so it can serve as a settle
     * condition.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** The signed-out shell on its Coupons tab, which shows the chooser. */
    private fun chooser(): TemplateActivity {
        installPlayServices()
        val shell = Robolectric.buildActivity(TemplateActivity::class.java).setup().get()
        // selectTab is given the rule-bound wait to use while the tab's content loads.
        shell.selectTab(1) { settle(it) }
        compose.waitForIdle()
        // If the Coupons tab stops landing on the login fragment, every test fails here rather
        // than in a later node lookup.
        assertEquals(R.id.fragment_login, shell.navControllerLiveData.value?.currentDestination?.id)
        return shell
    }

    /**
     * An empty field exposes its hint as text, so after typing, the same field has to be found by
     * what was typed.
     */
    private fun field(hint: String) = compose.onNode(hasSetTextAction() and hasText(hint))

    @Test
    fun chooserOpensTheLegalPagesAndTheSignUpGraph() {
        val shell = chooser()
        // Both substrings must be in one node, so the terms link and the consent wording form a
        // single text.
        compose.onNode(hasText("利用規約", substring = true) and hasText("同意", substring = true)).assertExists()
        // Robolectric's fonts draw the links' kanji with no width, so no tap lands on them: the
        // chooser's link handlers are called as the legal text's links call them.
        val top = (shell.supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as AuthTopFragment
        // The shell asked for the notification permission first.
        while (shadowOf(shell).nextStartedActivity != null) Unit
        // The loop above drained every activity started so far, so the next read is the page this
        // call opens.
        top.openTerms()
        val page = shadowOf(shell).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        assertEquals("http://127.0.0.1/terms", page.getStringExtra("sc.stamp.briralix.template.intent_url"))
        assertEquals("利用規約", page.getStringExtra("sc.stamp.briralix.template.intent_title"))
        top.openPrivacyPolicy()
        assertEquals("http://127.0.0.1/privacy", shadowOf(shell).nextStartedActivity.getStringExtra("sc.stamp.briralix.template.intent_url"))
        // No STORES EC root domain is served, so the STORES privacy policy opens nothing.
        top.openStoresPrivacyPolicy()
        // Null means no activity was started at all.
        assertNull(shadowOf(shell).nextStartedActivity)

        compose.onNode(hasText("新規会員登録") and hasClickAction()).performClick()
        val auth = shell.next(AuthActivity::class.java, ::settle)
        // The sign-up entry opens AuthActivity directly on its create-account destination.
        assertEquals(R.id.create_account_fragment, auth.navController.currentDestination?.id)
        settle { shown("Create an account") }
    }

    @Test
    fun emailSignUpChecksTheFormThenCreatesTheUserAndSignsIn() {
        val shell = chooser()
        compose.onNode(hasText("新規会員登録") and hasClickAction()).performClick()
        val auth = shell.next(AuthActivity::class.java, ::settle)
        settle { shown("Create an account") }

        // Gender and birthday are required: nothing is sent without them.
        field("E-mail address").performTextInput("new@example.com")
        // Pressing Sign up with gender and birthday missing shows a dialog, and no user is
        // created.
        compose.onNode(hasText("Sign up") and hasClickAction()).performClick()
        settle { shown("Please select your gender.") }
        assertFalse(Briralix.auth().isLoggedIn())
        // The dialog is dismissed before the form is used again.
        compose.onNode(hasText("OK") and hasClickAction()).performClick()

        // The empty gender box says what it is for.
        compose.onNode(hasText("Gender") and hasClickAction()).performClick()
        compose.onNode(hasText("Female") and hasClickAction()).performClick()
        compose.onNode(hasText("Birthday") and hasClickAction()).performClick()
        // The birthday box opens a platform DatePickerDialog, taken as the latest dialog shown;
        // Calendar months start at 0, so 4 is May.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2000, 4, 10)
        // The positive button commits the date to the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server refuses a short password, and its message is shown.
        field("Password").performTextInput("short")
        compose.onNode(hasText("Sign up") and hasClickAction()).performClick()
        // The five-character password gets past the form's own checks; the refusal comes from the
        // server's reply.
        settle { shown("Password must be at least 8 characters.") }
        assertFalse(Briralix.auth().isLoggedIn())
        compose.onNode(hasText("OK") and hasClickAction()).performClick()

        // Typing appends to the existing text, giving short-and-longer, 16 characters, past the
        // 8-character minimum in the server's message.
        field("short").performTextInput("-and-longer")
        compose.onNode(hasText("Sign up") and hasClickAction()).performClick()
        // A successful sign-up ends with a new TemplateActivity started from AuthActivity.
        auth.next(TemplateActivity::class.java, ::settle)
        assertTrue(Briralix.auth().isLoggedIn())
    }

    @Test
    fun loginOfAUserWithoutBirthdayAndGenderContinuesInProfileRegistration() {
        val shell = chooser()
        compose.onNode(hasText("ログイン") and hasClickAction()).performClick()
        val auth = shell.next(AuthActivity::class.java, ::settle)
        field("E-mail address").performTextInput("taro@example.com")
        field("Password").performTextInput("wrong-password")
        compose.onNode(hasText("Log in") and hasClickAction()).performClick()
        settle { shown("The email address or password is incorrect.") }
        assertFalse(Briralix.auth().isLoggedIn())
        compose.onNode(hasText("OK") and hasClickAction()).performClick()

        // Clearing the field brings back its Password hint, which the next line looks it up by.
        field("wrong-password").performTextClearance()
        field("Password").performTextInput("password123")
        compose.onNode(hasText("Log in") and hasClickAction()).performClick()
        // A user without birthday and gender is sent on to ProfileRegisterActivity instead of back
        // to the shell.
        val profile = auth.next(ProfileRegisterActivity::class.java, ::settle)
        val started = profile.intent
        // The starting intent carries the logged-in User as a Parcelable; the e-mail ties the
        // profile form to this login.
        assertEquals("taro@example.com", started.getParcelableExtra<User>("sc.stamp.briralix.template.intent_user")?.email)
        settle { shown("Save") }
        // Matches nodes under any container that also holds Save, so the two boxes are picked by
        // order: index 0 is gender, index 1 is birthday.
        val form = hasAnyAncestor(hasAnyDescendant(hasText("Save")))
        compose.onAllNodes(hasClickAction() and form)[0].performClick()
        compose.onNode(hasText("Male") and hasClickAction()).performClick()
        compose.onAllNodes(hasClickAction() and form)[1].performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 0 is January.
        picker.updateDate(1985, 0, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.onNode(hasText("Save") and hasClickAction()).performClick()
        settle { profile.isFinishing }
        // The profile screen finishes with RESULT_OK once Save succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)

        // The login screen gets the result and restarts the shell.
        shadowOf(auth).receiveResult(started, Activity.RESULT_OK, null)
        // With the result delivered by hand to AuthActivity (paired with the intent that started
        // the profile screen), the login screen starts a new shell.
        auth.next(TemplateActivity::class.java, ::settle)
        // Reads the saved user on a blocking coroutine; getOrThrow fails the test if the fetch
        // failed.
        val user = kotlinx.coroutines.runBlocking { Briralix.authSession.userRepository.getUser() }.getOrThrow().attributes
        assertEquals(Gender.MALE, user.gender)
        // Only the year is checked, through a Calendar in the default time zone.
        assertEquals(1985, Calendar.getInstance().apply { time = user.birthday!! }.get(Calendar.YEAR))
    }

    @Test
    fun passwordResetChecksTheAddressAndShowsTheServersAnswer() {
        val shell = chooser()
        compose.onNode(hasText("ログイン") and hasClickAction()).performClick()
        val auth = shell.next(AuthActivity::class.java, ::settle)
        // The link's text comes from the string resource, so a change of wording does not break
        // the lookup.
        compose.onNode(hasText(auth.getString(R.string.login_forgot_password_link)) and hasClickAction()).performClick()
        settle { auth.navController.currentDestination?.id == R.id.reset_password_fragment }
        val send = hasText("Send reset e-mail") and hasClickAction()

        // An empty address is the form's error and sends nothing; an unknown one, the server's.
        compose.onNode(send).performClick()
        // With the field empty, the form's own check rejects the address and nothing is sent.
        settle { shown("Please enter a valid email address.") }
        field("E-mail address").performTextInput("nobody@example.com")
        compose.onNode(send).performClick()
        // A well-formed address with no account gets the server's refusal.
        settle { shown("No account uses this email address.") }
        compose.onNode(hasText("OK") and hasClickAction()).performClick()

        field("nobody@example.com").performTextClearance()
        field("E-mail address").performTextInput("demo@example.com")
        compose.onNode(send).performClick()
        settle { shown("Email sent") }
        compose.onNode(hasText("We sent instructions for resetting your password to demo@example.com.")).assertExists()
        // Sent again from the form, then OK returns to the login.
        compose.onNode(hasText("Send again") and hasClickAction()).performClick()
        // Send again returns to the form; waiting for Email sent to disappear confirms the switch
        // before the second send.
        settle { !shown("Email sent") }
        compose.onNode(send).performClick()
        settle { shown("Email sent") }
        compose.onNode(hasText("OK") and hasClickAction()).performClick()
        // OK on the sent screen navigates back to the login destination.
        settle { auth.navController.currentDestination?.id == R.id.login_fragment }
        assertEquals(R.id.login_fragment, auth.navController.currentDestination?.id)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // One server serves all tests in the class and is closed after the last one.
            server = StandInServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }
}
