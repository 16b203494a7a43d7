/*
 * These are the states of the registration form. Each one carries the user, which may be absent,
 * and the entered Profile, so any state can go back to Form without losing input, as
 * SubmitProfileAction does.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.type.Gender
import java.util.Date

sealed class RegistrationUiState {
    abstract val user: User?
    abstract val profile: Profile

    class Form(
        override val user: User?,
        override val profile: Profile
    ) : RegistrationUiState()

    class Failure(
        override val user: User?,
        override val profile: Profile,
        val throwable: Throwable? = null,
        val errorData: ErrorData? = null

    ) : RegistrationUiState() {

        /**
         * At least one of [throwable] and [errorData] has to be provided.
         */
        init {
            // If both are null, construction throws IllegalArgumentException, so a Failure always
            // has something to show.
            require(errorData != null || throwable != null) {
                "errorData and throwable are null"
            }
        }
    }

    class Loading(
        override val user: User?,
        override val profile: Profile
    ) : RegistrationUiState()

    class Success(
        override val user: User?,
        override val profile: Profile
    ) : RegistrationUiState()

    /**
     * Every field is nullable, so an empty form is all nulls; CreateVeldeNorAccountViewModel
     * starts it with only the e-mail. As a data class, it compares and copies field by field.
     */
    data class Profile(
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        val birthday: Date?,
        val gender: Gender?
    ) {
        /**
         * The empty companion exists so that extensions can be declared on Profile.Companion.
         */
        companion object
    }
}
