package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable

@Composable
internal fun DeleteAccountWrapper(viewModel: DeleteAccountViewModel, fragment: DeleteAccountFragment) {
    // Wraps the delete screen in the J.a container built from F.a_5.b(B0.F()).
    J.a(F.a_5.b(B0.F())) { DeleteAccountScreen(viewModel, fragment) }
}
