package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.template.handlers.ViewModelFactory
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AccountFormScreen.AccountFormState
import sc.stamp.briralix.template.ui.account.CreateAccountScreens.AccountFormState as FormState

/** The app's view model factory for a fragment of the account area, with its arguments. */
fun Fragment.templateViewModelFactory(): ViewModelFactory = ViewModelFactory(requireContext(), this, arguments)

/** The fragment's own CreateAccountViewModel (the one its viewModels delegate holds). */
internal fun CreateAccountFragment.getViewModel(): CreateAccountViewModel =
    ViewModelProvider(this, templateViewModelFactory())[CreateAccountViewModel::class.java]

/**
 * The e-mail sign-up form of CreateAccountFragment (AccountFormScreen: gender, birthday, e-mail,
 * password, promotion code) driven by CreateAccountViewModel. A form with neither e-mail nor
 * password asks to confirm an account without them; a created account restarts the shell, after
 * the success dialog when a promotion code was sent.
 */
@Composable
fun CreateAccountScreenContent(fragment: CreateAccountFragment) {
    val viewModel = fragment.getViewModel()
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()
    val relaunch = { TemplateActivity.Launcher.launch(fragment.requireActivity(), true) }
    LaunchedEffect(state) {
        if (state is FormState.Success && state.name.isNullOrEmpty()) relaunch()
    }
    val uiState = state.let {
        when (it) {
            is FormState.Changed, is FormState.Canceled -> AccountFormState.Idle(it.email, it.password, it.name, it.date, it.gender)
            is FormState.Invalid -> AccountFormState.Succeeded(it.email, it.password, it.name, it.date, it.gender)
            is FormState.Submitted -> AccountFormState.Editing(it.email, it.password, it.name, it.date, it.gender)
            is FormState.Success -> AccountFormState.Warning(it.email, it.password, it.name, it.date, it.gender)
            is FormState.Error -> AccountFormState.Failed(it.gender, it.date, it.email, it.password, it.name, it.data, it.throwable)
        }
    }
    AccountFormScreen.AccountFormStateContent(
        uiState,
        { gender, date, email, password, promoCode -> viewModel.validateAndSubmit(context, gender, date, email, password, promoCode, false) },
        { gender, date, email, password, promoCode -> viewModel.validateAndSubmit(context, gender, date, email, password, promoCode, true) },
        { relaunch() },
        { viewModel.emitChangedFields() },
        { viewModel.emitCanceledFields() },
        Modifier,
    )
}
