package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import sc.stamp.briralix.template.ui.account.RegisterUiState

/**
 * Connects the profile screen to its handlers; each recomposition builds new handler instances.
 */
@Composable
fun ProfileRegisterContent(
	fragment: ProfileRegisterFragment,
	state: MutableState<RegisterUiState>,
	padding: PaddingValues,
	) {
	RegisterProfileScreens.ProfileContent(
		uiState = state.value,
		onChangeGenderDate = ProfileGenderDateHandler(fragment),
		onChange = ProfileStateEmitter(fragment.viewModel.value),
		modifier = Modifier.padding(padding))
}
