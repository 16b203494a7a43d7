package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun DeleteAccountWrapper(viewModel: DeleteAccountViewModel, fragment: DeleteAccountFragment) {
    // Wraps the delete screen in a box filling the fragment.
    Box(Modifier.fillMaxSize()) { DeleteAccountScreen(viewModel, fragment) }
}
