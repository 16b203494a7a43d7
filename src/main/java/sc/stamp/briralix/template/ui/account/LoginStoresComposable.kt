/*
 * Acts as the root composable for the login fragment: it collects the view model's UI state,
 * restarts a state collector on each change, and renders the scaffolded screen under the app
 * typography.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import theme.AppTheme
import theme.LocalAppTypography

class LoginStoresComposable(private val fragment: LoginVeldeNorFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val collected = fragment.viewModel.uiState.collectAsState()
        // Restarts the collector whenever the current UI state changes
        LaunchedEffect(collected.value) { LoginStateCollector(fragment, collected).collect() }
        // Providing AppTheme.typography here makes LocalAppTypography available to everything the
        // scaffold renders below it.
        CompositionLocalProvider(
            LocalAppTypography provides AppTheme.typography
        ) { LoginScaffoldContent(fragment, collected).invoke() }
    }
}
