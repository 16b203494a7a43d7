/*
 * Collects the fragment view model's uiState as Compose state and renders ResetPasswordScreen
 * inside a CompositionLocalProvider that binds F.N_2.a_5 for everything composed within.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer

@Composable
internal fun ResetPasswordFragmentContent(fragment: ResetPasswordFragment) {
    val state = fragment.viewModel.uiState.collectAsState()
    CompositionLocalProvider(F.N_2.a_5 provides B0.l_2.F(currentComposer)) {
        ResetPasswordScreen(state, fragment)
    }
}
