/*
 * Collects the view model's state for a ProfileRegisterFragment, runs ProfileRegisterEffect for
 * each state value, and renders ProfileRegisterContent inside a Scaffold with the app typography
 * provided.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import theme.AppTheme
import theme.LocalAppTypography

@Composable
fun ProfileRegisterHost(registerFragment: ProfileRegisterFragment) {
    val viewModel = registerFragment.viewModel
    val state = viewModel.value.state.collectAsState()

    // Keyed on state.value, so every new state cancels the running effect and starts it again.
    LaunchedEffect(state.value, ProfileRegisterEffect(fragment = registerFragment, state = state))

    // Provides the typography before Scaffold so everything inside reads the same
    // LocalAppTypography.
    CompositionLocalProvider(
        LocalAppTypography provides AppTheme.typography
    ) {
        Scaffold {
            ProfileRegisterContent(fragment = registerFragment, state = state, padding = it)
        }
    }
}
