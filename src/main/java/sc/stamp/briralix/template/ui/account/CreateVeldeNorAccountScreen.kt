package sc.stamp.briralix.template.ui.account

import android.app.Activity
import android.webkit.CookieManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.stamps.NullCheck
import app.stamps.ValidationResult
import kotlinx.coroutines.launch
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.parameter.CreateUserParameters.Data.Full
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.TemplateActivity
import java.util.Date

/** The STORES EC sign-up form (AccountScreen2) under the name its content calls it by. */
object CreateVeldeNorAccountScreen {
    typealias UiState = AccountScreen2UiState

    @Composable
    fun RenderState(
        state: UiState,
        submitHandler: AccountSubmitHandler,
        stateUpdater: AccountStateEmitter,
        goBackHandler: SubmitFormAction,
        modifier: Modifier,
    ) = AccountScreen2.RenderState(state, submitHandler, stateUpdater, goBackHandler, modifier)
}

/** The form's handlers, under the names AccountScreen2 takes them by. */
typealias AccountSubmitHandler = StoresAccountSubmitHandler
typealias AccountStateEmitter = StoresAccountStateEmitter

/**
 * CreateVeldeNorAccountFragment's content: the view model's state drawn by the form, and the
 * shell started once the state is Success.
 */
@Composable
fun CreateVeldeNorAccountContent2(fragment: CreateVeldeNorAccountFragment) {
    // The State object is kept, not its value, so the navigation effect below reads later values
    // through it.
    val state = fragment.viewModel.state.collectAsState()
    // Keyed on the value: each new state restarts the effect and cancels the previous run, so
    // navigation is checked once per state.
    LaunchedEffect(state.value) {
        StoresAccountNavEffect(fragment, state)(this)
    }
    // Empty PaddingValues: the content gets no outer insets.
    CreateVeldeNorAccountContent(state, fragment, LocalContext.current)(androidx.compose.foundation.layout.PaddingValues())
}

/**
 * Creates the STORES EC user with the promotion code [event]; the session is saved by the
 * repository and the shop session cookie written as the STORES EC login writes it. Success moves
 * the form on to Success, a refusal to Failure with the entered values.
 */
fun StoresUserAuthViewModel.submitForm(
    parameters: Full,
    event: String?,
    gender: Gender?,
    email: String?,
    password: String?,
    date: Date?,
    name: String?,
    last4Phone: String?,
) {
    viewModelScope.launch {
        // A null promotion code is sent as an empty string.
        veldeNorUserRepository.create(parameters, event.orEmpty())
            .onSuccess {
                Briralix.analytics.onLogin()
                (it.meta as Token).veldeNorShopSid?.let { sid ->
                    sid.saveToCookie(CookieManager.getInstance(), Briralix.templateAppMetaRepository.veldeNorDomain)
                    // The stored expiry comes from the same sid written to the cookie just above.
                    // When the token has no shop sid, neither the cookie nor the expiry is
                    // touched.
                    authRepository.veldeNorLoginSessionExpirationAt = sid.expiresAt
                }
                mutableState.value = AccountScreen2UiState.Success(email, password, name, last4Phone, event, date, gender)
            }
            .onFailure {
                // The exception is kept with the entered values, so the form redraws them under
                // the error.
                mutableState.value = AccountScreen2UiState.Failure(gender, email, password, date, name, last4Phone, event, throwable = it)
            }
    }
}

/**
 * The sign-up check of the STORES EC form: the e-mail sign-up's (a password required), and with
 * [includeUserNameValidation] both names as well.
 */
fun Full.Builder.validate(includeUserNameValidation: Boolean): ValidationResult {
    // Every check runs, not just until the first failure, so all messages can show at once.
    val results = listOf(validate(requiredPassword = true)) + if (includeUserNameValidation) {
        // An empty name counts as missing, so NullCheck reports "" the same way as null.
        listOf(NAME_VALIDATOR.validate(lastName?.ifEmpty { null }), NAME_VALIDATOR.validate(firstName?.ifEmpty { null }))
    } else emptyList()
    // Both names share one message id, so distinct() shows it once when both are missing. The
    // result is valid only when every check passed.
    return ValidationResult(results.flatMap { it.messageResourceIds }.distinct(), results.all { it.isValid })
}

private val NAME_VALIDATOR = NullCheck<String>(R.string.error_validation_name)

/** Starts the shell once signed in, on its first tab. */
fun TemplateActivity.Launcher.launch(activity: Activity, isSignedIn: Boolean) =
    launchWithBottomNavIndex(activity, null)
