/*
 * Renders only the login form's content for a Loaded state, in a plain ComponentActivity. The test
 * then watches the submit button's enabled state as the fields change. It also records what the
 * completion callback receives.
 */
package sc.stamp.briralix.template.ui.account

import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The e-mail login form (LoginFragment's AccountScreen5). A plain Application: the form needs no SDK setup.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginFormTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun submitIsEnabledOnlyForValidEmailAndPasswordAndSendsTheFields() {
        // Holds the last `onCompleted` arguments; null means submit never fired.
        var sent: Triple<String, String, String>? = null
        rule.setContent {
            AccountScreen5.UiStateContent(
                uiState = AccountUiState.Loaded("", "", ""),
                onCompleted = { email, password, code -> sent = Triple(email, password, code) },
                onLogin = {}, onRetry = {}, onUpdateState = {},
                modifier = Modifier,
            )
        }
        val submit = rule.onNode(hasText("Log in") and hasClickAction())
        submit.assertIsNotEnabled()

        val email = rule.onNodeWithText("E-mail address")
        val password = rule.onNodeWithText("Password")
        email.performTextReplacement("demo@example.com")
        // Five characters keep submit disabled while six enable it, so the password needs at least
        // six.
        password.performTextReplacement("12345")
        submit.assertIsNotEnabled()

        password.performTextReplacement("123456")
        submit.assertIsEnabled()
        submit.performScrollTo().performClick()
        // The promotion code field was never touched, so it arrives as the empty string from
        // Loaded.
        assertEquals(Triple("demo@example.com", "123456", ""), sent)

        // An address with no `@` or domain disables submit again, even with a valid password.
        email.performTextReplacement("demo")
        submit.assertIsNotEnabled()
    }
}
