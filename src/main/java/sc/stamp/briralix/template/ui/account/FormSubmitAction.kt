package sc.stamp.briralix.template.ui.account

import java.util.Date
import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.type.Gender

/**
 * Builds the profile form state from the current field values and passes it to the submit callback.
 */
class FormSubmitAction(
	private val onSubmit: (RegistrationUiState.Profile) -> Unit,
	private val nameState: MutableState<String>,
	private val emailState: MutableState<String>,
	private val passwordState: MutableState<String>,
	private val birthdayState: MutableState<Date?>,
	private val genderState: MutableState<Gender?>,
) : () -> Unit {
	/**
	 * Reads every field at click time, so the submitted profile holds the latest typed values.
	 */
	override fun invoke() {
		onSubmit(
			RegistrationUiState.Profile(
				userName = nameState.value,
				email = emailState.value,
				password = passwordState.value,
				birthday = birthdayState.value,
				gender = genderState.value,
			),
		)
	}
}
