/*
 * Copies every field of the current AccountScreen2UiState in the fragment's view model into a
 * Success state, so no entered value is lost.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.template.ui.account.AccountScreen2UiState as UiState

/**
 * Moves the account form to its success state, keeping every current field value.
 */
class StoresAccountStateEmitter(
	private val fragment: CreateVeldeNorAccountFragment,
	) : () -> Unit {
	override fun invoke() {
		with(fragment.viewModel) {
			val current = state.value
			val gender = current.gender
			val email = current.email
			// Whatever the local names say, each value returns to its own slot; for example, phone
			// goes back to phone.
			val password = current.phone
			val date = current.birthDate
			val name = current.name
			val last4Phone = current.note
			val pin = current.code
			mutableState.value = UiState.Success(
				gender = gender,
				name = name,
				email = email,
				phone = password,
				birthDate = date,
				note = last4Phone,
				code = pin)
		}
	}
}
