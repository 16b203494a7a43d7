/*
 * Checks two account view models with no server. CreateAccountViewModel is tested on its
 * validation messages and on restoring the fields after a cancel. LoginViewModel is tested on what
 * `clearState` leaves behind. Both get a real repository built on a local Retrofit base that these
 * paths never call.
 */
package sc.stamp.briralix.template.ui.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import sc.stamp.briralix.data.source.UserRepositoryImpl
import sc.stamp.briralix.data.source.local.AuthLocalDataSource
import sc.stamp.briralix.data.source.local.AuthPrefsFacade
import sc.stamp.briralix.data.source.remote.UserApiService
import sc.stamp.briralix.data.source.remote.UserRemoteDataSource
import sc.stamp.briralix.template.ui.account.CreateAccountScreens.AccountFormState

@RunWith(RobolectricTestRunner::class)
class AccountFormViewModelsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    // Only the validation path runs here, so the repository never reaches the network.
    private val userRepository = UserRepositoryImpl(
        UserRemoteDataSource(Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(UserApiService::class.java)),
        AuthLocalDataSource(AuthPrefsFacade(context)),
    )

    @Test
    fun createAccountRejectsInvalidFormWithValidatorMessagesAndKeepsFields() {
        val viewModel = CreateAccountViewModel(userRepository)
        // The birthday and gender are null and the email is malformed; the password and name add
        // no message, so exactly three lines are expected.
        viewModel.validateAndSubmit(context, null, null, "not-an-email", "secret", "Hanako", false)

        val error = viewModel.state.value as AccountFormState.Error
        assertEquals(
            "Please enter a valid email address.\nPlease enter your birthday.\nPlease select your gender.",
            error.data?.detail,
        )
        assertEquals("not-an-email", error.email)

        // The error becomes Canceled carrying the same entered fields, so the form can be filled
        // again.
        viewModel.emitCanceledFields()
        assertEquals(AccountFormState.Canceled("not-an-email", "secret", "Hanako", null, null), viewModel.state.value)
    }

    @Test
    fun loginClearStateCompletesWithTheEnteredFields() {
        val viewModel = LoginViewModel(userRepository)
        // The state is set directly to reach Error without a request; `clearState` keeps the three
        // fields and drops the throwable.
        viewModel.mutableUiState.value = AccountUiState.Error("a@example.com", "pw", "SPRING2026", IllegalStateException())
        viewModel.clearState()
        assertEquals(AccountUiState.Completed("a@example.com", "pw", "SPRING2026"), viewModel.uiState.value)
    }
}
