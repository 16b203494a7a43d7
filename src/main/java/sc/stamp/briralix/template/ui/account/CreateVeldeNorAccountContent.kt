/*
 * Renders CreateVeldeNorAccountScreen from the current UI state, with the scaffold's padding
 * applied and the submit, state-update and go-back actions wired to handlers built around the
 * fragment.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class CreateVeldeNorAccountContent(
    private val uiState: State<CreateVeldeNorAccountScreen.UiState>,
    private val fragment: CreateVeldeNorAccountFragment,
    private val context: Context,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        CreateVeldeNorAccountScreen.RenderState(
            state = uiState.value,
            submitHandler = StoresAccountSubmitHandler(fragment, context),
            stateUpdater = StoresAccountStateEmitter(fragment),
            goBackHandler = SubmitFormAction(fragment),
            modifier = Modifier.padding(paddingValues),
        )
    }
}
