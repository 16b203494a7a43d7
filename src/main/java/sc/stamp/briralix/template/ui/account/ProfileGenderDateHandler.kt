package sc.stamp.briralix.template.ui.account

import java.util.Date
import sc.stamp.briralix.data.type.Gender

/**
 * Saves the chosen gender and birthday for the signed-in user, or reports the registration to the
 * host activity when there is no user.
 */
class ProfileGenderDateHandler(
	private val fragment: ProfileRegisterFragment,
) : (Gender?, Date?) -> Unit {
	/**
	 * With a signed-in user the choice is saved; without one the screen just reports completion.
	 */
	override fun invoke(gender: Gender?, date: Date?) {
		val user = fragment.navArgs.value.user
		when {
			user != null -> with(fragment.viewModel.value) {
				// Submitting is shown before the update is launched so the screen reflects the
				// pending save.
				mutableState.value = RegisterUiState.SubmittingState(date, gender)
				launchUpdate(user, date, gender)
			}
			else ->
				with(fragment.activity) {
					(this as? ProfileRegisterFragment.Callbacks)?.onRegistered()
				}
		}
	}
}
