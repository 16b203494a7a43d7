/*
 * Shows the delete-account content for the view model's current state, sending delete to the view
 * model and restart to the fragment.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.fillMaxSize as d
import androidx.compose.foundation.layout.padding as e
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues as q0_2

@Composable
internal fun DeleteAccountContent(
    padding: q0_2,
    viewModel: DeleteAccountViewModel,
    fragment: DeleteAccountFragment,
) {
    // Padding is applied before filling, so the content fills only the space left inside the
    // scaffold's padding.
    DeleteAccountUi.AccountContent(
        uiState = viewModel.uiState.value,
        onDeleteAccount = viewModel::delete,
        restartApp = fragment::restartApp,
        modifier = Modifier
            .e(padding)
            .d(),
    )
}
