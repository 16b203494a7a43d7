package sc.stamp.briralix.template.ui.account


/**
 * Puts the profile screen back into editing, keeping the current gender and birthday.
 */
class ProfileStateEmitter(
	private val viewModel: ProfileRegisterViewModel,
	) : () -> Unit {
	/**
	 * Reads gender and date from the current state, whichever state it is, and rebuilds editing
	 * from them.
	 */
	override fun invoke() {
		val gender = viewModel.state.value.gender
		val date = viewModel.state.value.date
		viewModel.mutableState.value = RegisterUiState.EditingState(date, gender)
	}
}
