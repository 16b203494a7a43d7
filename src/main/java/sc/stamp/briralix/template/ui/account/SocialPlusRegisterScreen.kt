/*
 * Entry composable for social-plus profile registration. It collects the view model's state with
 * lifecycle awareness, reacts to each new value, and renders the content under the app typography.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.AppTheme
import theme.LocalAppTypography

@Composable
public fun SocialPlusRegisterScreen(fragment: SocialPlusProfileRegisterFragment) {
    val context: Context = LocalContext.current
    val stateFlow: State<RegistrationUiState> = fragment.viewModel.state.collectAsStateWithLifecycle()
    val value = stateFlow.value
    // The effect is keyed on the current value, so each new state cancels the previous run and
    // starts it again.
    LaunchedEffect(value) { SocialPlusRegisterSuccessHandler(fragment, stateFlow) }
    CompositionLocalProvider(LocalAppTypography provides AppTheme.typography) { SocialPlusRegisterContent(stateFlow, fragment, context) }
}
