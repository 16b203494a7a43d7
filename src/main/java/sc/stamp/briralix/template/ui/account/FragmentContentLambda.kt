/*
 * Keeps the UI state, fragment and Android context, and when invoke is called from inside a
 * composition it draws CreateVeldeNorAccountContent with those three values inside a Material
 * Scaffold.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

private class FragmentContentLambda(
    private val state: MutableState<CreateVeldeNorAccountViewModel.UiState>,
    private val fragment: CreateVeldeNorAccountFragment,
    private val context: Context
) {
    @Composable
    fun invoke() {
        Scaffold {
            CreateVeldeNorAccountContent(
                state = state,
                fragment = fragment,
                context = context
            )
        }
    }
}
