package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.template.ui.account.StoresAccountScreens.UiState

/**
 * Moves the account form to its success state, keeping every current field value.
 */
class StoresAccountStateEmitter(
	private val fragment: CreateVeldeNorAccountFragment,
	) : () -> Unit {
	/**
	 * Reads the whole current state once so all copied fields come from the same snapshot.
	 */
	override fun invoke() {
		with(fragment.viewModel.value) {
			val current = state.value
			val gender = current.gender
			val email = current.email
			val password = current.password
			val date = current.dateOfBirth
			val name = current.name
			val last4Phone = current.last4Phone
			val pin = current.pin
			mutableState.value = UiState.Success(
				gender = gender,
				name = name,
				email = email,
				password = password,
				dateOfBirth = date,
				last4Phone = last4Phone,
				pin = pin)
		}
	}
}
