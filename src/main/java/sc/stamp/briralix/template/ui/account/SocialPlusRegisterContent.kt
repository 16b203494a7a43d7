/*
 * Wraps the social-plus profile form in a Material Scaffold and passes the registration state,
 * fragment and context through unchanged.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
public fun SocialPlusRegisterContent(
    stateFlow: State<RegistrationUiState>,
    fragment: SocialPlusProfileRegisterFragment,
    context: Context
) {
    Scaffold(content = { SocialPlusProfileContent(stateFlow, fragment, context) })
}
