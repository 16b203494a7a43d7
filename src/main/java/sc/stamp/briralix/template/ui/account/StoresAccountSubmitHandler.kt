package sc.stamp.briralix.template.ui.account

import android.content.Context
import java.util.Date
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.parameter.CreateUserParameters.Data.Full
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.account.AccountScreen2UiState as UiState

/**
 * Validates the account form and submits it, or shows the validation error.
 */
class StoresAccountSubmitHandler(
	private val fragment: CreateVeldeNorAccountFragment,
	private val context: Context,
) : (Gender?, String?, String?, Date?, String?, String?, String?) -> Unit {
	/**
	 * The pin is not part of the built parameters; it is passed to submitForm as the event.
	 * The form (AccountScreen2.AccountForm) passes its fields in its own order: last name
	 * (here email), first name (password), birthday, e-mail (name), password (last4Phone) and
	 * promotion code (pin); Full.Builder and the states take them back in those places.
	 */
	override operator fun invoke(
		gender: Gender?,
		email: String?,
		password: String?,
		date: Date?,
		name: String?,
		last4Phone: String?,
		pin: String?,
		) {
		with(fragment.viewModel) {
			val builder = Full.Builder(
				name,
				last4Phone,
				date,
				gender,
				email,
				password)
			// Unlike the create-account form, this path includes user name validation.
			val validation = builder.validate(includeUserNameValidation = true)
			when (validation.isValid) {
				true -> {
					val parameters = builder.build()
					// When build returns null, no state change happens and nothing is submitted.
					if (parameters != null) {
						// Submitting is set before submitForm so the form shows progress first.
						mutableState.value = UiState.Submitting(
							name = email.orEmpty(),
							phone = password.orEmpty(),
							email = name.orEmpty(),
							note = last4Phone.orEmpty(),
							code = pin.orEmpty(),
							birthDate = parameters.birthday,
							gender = parameters.gender)
						submitForm(
							parameters = parameters,
							event = pin,
							gender = gender,
							email = email,
							password = password,
							date = date,
							name = name,
							last4Phone = last4Phone,
						)
					}
				}
				else -> {
					// Failure keeps every entered value, including the pin, beside the validator
					// message.
					mutableState.value = UiState.Failure(
						gender = gender,
						name = email,
						phone = password,
						birthDate = date,
						email = name,
						note = last4Phone,
						code = pin,
						errorData = ErrorData(null, validation.errorMessage(context), null, null))
				}
			}
		}
	}
}
