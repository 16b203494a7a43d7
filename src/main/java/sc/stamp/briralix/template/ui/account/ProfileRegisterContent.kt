/*
 * Composable that renders RegisterProfileScreens.ProfileContent with the current RegisterUiState.
 * It wires in a ProfileGenderDateHandler for submits and a ProfileStateEmitter on the fragment's
 * view model, padded by the given insets.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import sc.stamp.briralix.template.ui.account.RegisterUiState

@Composable
fun ProfileRegisterContent(
	fragment: ProfileRegisterFragment,
	state: State<RegisterUiState>,
	padding: PaddingValues,
	) {
	RegisterProfileScreens.ProfileContent(
		uiState = state.value,
		handler = ProfileGenderDateHandler(fragment),
		stateEmitter = ProfileStateEmitter(fragment.viewModel.value),
		modifier = Modifier.padding(padding))
}
