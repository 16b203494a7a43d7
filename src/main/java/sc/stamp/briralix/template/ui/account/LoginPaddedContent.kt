/*
 * Renders the login account UI inside the scaffold's padding, reading the current state value and
 * wiring the fragment's view model into the screen's callbacks.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding

class LoginPaddedContent(
    private val fragment: LoginVeldeNorFragment,
    private val state: State<AccountScreen.UiState>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(scaffoldPadding: PaddingValues) {
        // The handlers are rebuilt on every recomposition; the completed action submits the user,
        // and the loaded action restores the fields already entered.
        AccountScreen.UiStateContent(
            state.value,
            LoginRequestHandler(fragment.viewModel),
            ForgotPasswordLauncher(fragment),
            SetUiStateAsCompletedAction(fragment.viewModel),
            ResetUiStateAsLoadedAction(fragment.viewModel),
            Modifier.padding(scaffoldPadding)
        )
    }
}
