package sc.stamp.briralix.template.ui.account

import theme.ScaffoldHost
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.template.handlers.ViewModelFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import app.account.ui.ActionLoginToResetPassword
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity

class LoginFragment : Fragment() {

    val viewModel: LoginViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }

    /** Profile registration after the login: its return, saved or not, restarts the shell. */
    val profileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        TemplateActivity.Launcher.launch(requireActivity(), true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the view tree lifecycle, so content survives view
            // detach but not view destruction.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(title = null) {
                    LoginFormContent(fragment = this@LoginFragment)
                }
            }
        }
}

/**
 * The e-mail login form of LoginFragment: a login without a promotion code completes at once; one
 * with a code completes when its dialog is confirmed. A completed login restarts the shell, or
 * first opens profile registration for a user without birthday or gender.
 */
@Composable
fun LoginFormContent(fragment: LoginFragment) {
    val viewModel = fragment.viewModel
    val uiState by viewModel.uiState.collectAsState()
    LaunchedEffect(uiState) {
        val state = uiState
        if (state is AccountUiState.Succeed && state.promotionCode.isEmpty()) {
            viewModel.clearState()
        } else if (state is AccountUiState.Completed) {
            // A user still without birthday or gender completes the profile first.
            val user = viewModel.user
            if (user == null || (user.birthday != null && user.gender != null)) {
                TemplateActivity.Launcher.launch(fragment.requireActivity(), true)
            } else {
                fragment.profileLauncher.launch(
                    Intent(fragment.requireContext(), ProfileRegisterActivity::class.java)
                        .putExtra("sc.stamp.briralix.template.intent_user", user)
                )
            }
        }
    }
    AccountScreen5.UiStateContent(
        uiState,
        LoginCredentialsHandler(viewModel),
        { fragment.findNavController().navigate(ActionLoginToResetPassword(fragment.getString(R.string.title_reset_password))) },
        { viewModel.clearState() },
        { viewModel.mutableUiState.value = AccountUiState.Loaded(uiState.email, uiState.password, uiState.promotionCode) },
        Modifier,
    )
}
