package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The registration form for the current state; submitting creates the Social+ user, dismissing an
 * error returns to the form.
 */
@Composable
fun SocialPlusProfileContent(
    stateFlow: State<RegistrationUiState>,
    fragment: SocialPlusProfileRegisterFragment,
    context: Context
) {
    // The handlers are remembered per fragment, so recomposition hands the screen the same objects
    // instead of new ones.
    RegistrationScreen.content(
        uiState = stateFlow.value,
        onClickRegistrationButton = remember(fragment) { ProfileSubmitHandler(fragment) },
        onDismissErrorDialog = remember(fragment) { SubmitProfileAction(fragment.viewModel) },
        modifier = Modifier.fillMaxSize()
    )
}
