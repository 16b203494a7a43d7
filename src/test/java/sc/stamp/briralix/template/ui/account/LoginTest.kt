package sc.stamp.briralix.template.ui.account

import app.briralix.Briralix
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.BriralixApiException
import testsupport.StandInServer
import testsupport.settle

/**
 * E-mail login as LoginFragment drives it: the form's submit goes through LoginCredentialsHandler
 * to the server stand-in, and a good answer stores the session.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun submit(email: String, password: String, promotionCode: String = ""): AccountUiState {
        val viewModel = LoginViewModel(Briralix.authSession.userRepository)
        LoginCredentialsHandler(viewModel)(email, password, promotionCode)
        // The handler sets Loading synchronously, before the request answers.
        assertTrue(viewModel.uiState.value is AccountUiState.Loading)
        settle { viewModel.uiState.value !is AccountUiState.Loading }
        return viewModel.uiState.value
    }

    @Test
    fun seedUserLogsInAndTheSessionIsStored() {
        assertFalse(Briralix.auth().isLoggedIn())
        assertEquals(AccountUiState.Succeed("demo@example.com", "password123", ""), submit("demo@example.com", "password123"))
        assertTrue(Briralix.auth().isLoggedIn())
    }

    @Test
    fun wrongPasswordKeepsTheFormAndServerMessageAndStaysLoggedOut() {
        // The cast fails the test if the state is anything but Error.
        val state = submit("demo@example.com", "wrong-password") as AccountUiState.Error
        assertEquals("wrong-password", state.password)
        // The server's error detail reaches the state unchanged inside the exception.
        assertEquals("The email address or password is incorrect.", (state.throwable as BriralixApiException).errorData.detail)
        assertFalse(Briralix.auth().isLoggedIn())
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
