/*
 * Hosts the login content in a Material Scaffold, which supplies the padding that
 * LoginPaddedContent then applies to the screen.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class LoginScaffoldContent(
    private val fragment: LoginVeldeNorFragment,
    private val state: State<AccountScreen.UiState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Scaffold(content = LoginPaddedContent(fragment, state))
    }
}
