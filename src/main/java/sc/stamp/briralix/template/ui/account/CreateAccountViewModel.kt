/*
 * Drives the account creation form as a flow of AccountFormState values. validateAndSubmit checks
 * the fields through Full.Builder, then publishes Invalid or Error, or hands off to
 * dispatchCreateAccountRequest. That method publishes Submitted and starts createRequest, which
 * ends in Success or Error depending on the repository result. emitChangedFields and
 * emitCanceledFields copy the current fields into a new state, so every state carries the latest
 * field values.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.parameter.CreateUserParameters.Data.Full
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.account.CreateAccountScreens.AccountFormState
import sc.stamp.briralix.template.ui.account.CreateAccountScreens.AccountFormState.Changed
import sc.stamp.briralix.template.ui.account.CreateAccountScreens.AccountFormState.Canceled
import sc.stamp.briralix.template.ui.account.CreateAccountScreens.AccountFormState.Error
import sc.stamp.briralix.template.ui.account.CreateAccountScreens.AccountFormState.Invalid
import sc.stamp.briralix.template.ui.account.CreateAccountScreens.AccountFormState.Submitted
import sc.stamp.briralix.template.ui.account.CreateAccountScreens.AccountFormState.Success

class CreateAccountViewModel(private val userRepository: UserRepository) : ViewModel() {

	/**
	 * Starts as Changed with every field null; only this class writes it, and outside readers get
	 * the read-only state.
	 */
	private val mutableState: MutableStateFlow<AccountFormState> =
		MutableStateFlow(Changed(null, null, null, null, null))
	val state: StateFlow<AccountFormState> = mutableState

	fun validateAndSubmit(
		context: Context,
		gender: Gender?,
		date: Date?,
		email: String?,
		password: String?,
		name: String?,
		skipValidation: Boolean,
	) {
		val builder = Full.Builder(email, password, date, gender, null, null)
		val validationResult = builder.validate(requiredPassword = false)
		if (validationResult.isValid) {

			// buildOrThrow is reached only after validation has passed.
			val parameters = builder.buildOrThrow()
			when (skipValidation) {
				true -> dispatchCreateAccountRequest(parameters, name)
				else -> {
					// Without skipValidation the request goes out only when email or password is
					// non-null; for example, both null gives Invalid with the entered fields.
					val passedValidation = email != null || password != null
					if (passedValidation) {
						dispatchCreateAccountRequest(parameters, name)
					} else {
						mutableState.value = Invalid(email, password, name, date, gender)
					}
				}
			}
		} else {

			// A failed validation becomes Error, with the text from
			// validationResult.errorMessage(context) in the second ErrorData slot and every
			// entered field kept.
			mutableState.value = Error(
				gender = gender,
				date = date,
				email = email,
				password = password,
				name = name,
				data = ErrorData(null, validationResult.errorMessage(context), null, null))
		}
	}

	/**
	 * Submitted is published before the coroutine is launched, so observers see the pending state
	 * before any result arrives.
	 */
	fun dispatchCreateAccountRequest(parameters: Full, name: String?) {
		mutableState.value = Submitted(
			email = parameters.email,
			password = parameters.password,
			name = name,
			date = parameters.birthday,
			gender = parameters.gender)
		// Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared.
		viewModelScope.launch { createRequest(parameters, name) }
	}

	/**
	 * Re-emits the fields of whichever state is current as Changed; for example, after an Error
	 * the fields stay and the error data is dropped.
	 */
	fun emitChangedFields() = with(state.value) {
		mutableState.value = Changed(
			email = email,
			password = password,
			name = name,
			date = date,
			gender = gender)
	}

	/**
	 * Makes the same copy as emitChangedFields, but the new state is Canceled.
	 */
	fun emitCanceledFields() = with(state.value) {
		mutableState.value = Canceled(
			email = email,
			password = password,
			name = name,
			date = date,
			gender = gender)
	}

	/**
	 * Field values come from the built parameters; name travels beside them because Full is built
	 * without it.
	 */
	private suspend fun createRequest(params: Full, name: String?) {
		val result = userRepository.createTemplate(params, name)
		result.onSuccess {
			// onAccountCreated is called before Success is published.
			Briralix.instance.onAccountCreated()
			mutableState.value = Success(
				email = params.email,
				password = params.password,
				name = name,
				date = params.birthday,
				gender = params.gender)
		}
		result.onFailure {
			// A failure publishes Error with the throwable instead of ErrorData and keeps the
			// submitted fields.
			mutableState.value = Error(
				gender = params.gender,
				date = params.birthday,
				email = params.email,
				password = params.password,
				name = name,
				throwable = it)
		}
	}
}
