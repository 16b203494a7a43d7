/*
 * Places the delete-account content in a Material scaffold, passing the scaffold's content padding
 * down to it.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

@Composable
internal fun DeleteAccountScreen(viewModel: DeleteAccountViewModel, fragment: DeleteAccountFragment) {
    Scaffold(content = { padding ->
        DeleteAccountContent(padding, viewModel, fragment)
    })
}
