package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.e
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import x.q0_2

@Composable
internal fun DeleteAccountContent(
    padding: q0_2,
    viewModel: DeleteAccountViewModel,
    fragment: DeleteAccountFragment,
) {
    // Deletion goes through the view model and restart through the fragment; the padding from the
    // enclosing scaffold is applied to the modifier.
    DeleteAccountUi.AccountContent(
        uiState = viewModel.uiState.value,
        onDeleteAccount = viewModel::delete,
        restartApp = fragment::restartApp,
        modifier = Modifier
            .e(padding)
            .d(),
    )
}
