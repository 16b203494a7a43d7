package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender
import java.util.Date

sealed class AccountScreen2UiState {
    abstract val gender: Gender?
    abstract val name: String?
    abstract val email: String?
    abstract val birthDate: Date?
    abstract val phone: String?
    abstract val note: String?
    abstract val code: String?

    data class Ready(
        override val name: String?,
        override val phone: String?,
        override val email: String?,
        override val note: String?,
        override val code: String?,
        override val birthDate: Date?,
        override val gender: Gender?,

        ) : AccountScreen2UiState()

    data class Submitting(
        override val name: String,
        override val phone: String,
        override val email: String,
        override val note: String,
        override val code: String,
        override val birthDate: Date,
        override val gender: Gender,

        ) : AccountScreen2UiState()

    data class Saving(
        override val name: String,
        override val phone: String,
        override val email: String,
        override val note: String,
        override val code: String,
        override val birthDate: Date,
        override val gender: Gender,

        ) : AccountScreen2UiState()

    data class Draft(
        override val name: String,
        override val phone: String,
        override val email: String,
        override val note: String,
        override val code: String,
        override val birthDate: Date,
        override val gender: Gender,

        ) : AccountScreen2UiState()

    data class Failure(
        override val gender: Gender?,
        override val name: String?,
        override val phone: String?,
        override val birthDate: Date?,
        override val email: String?,
        override val note: String?,
        override val code: String?,

        val errorData: ErrorData? = null,
        val throwable: Throwable? = null,

        ) : AccountScreen2UiState() {
        // A failure must carry something to show: RenderState builds the dialog from errorData
        // first and falls back to the throwable, so at least one of the two is required.
        init {
            require(errorData != null || throwable != null) { "errorData and throwable are null" }
        }
    }

    /** The account is created and the user signed in: the shell starts (StoresAccountNavEffect). */
    data class Success(
        override val name: String?,
        override val phone: String?,
        override val email: String?,
        override val note: String?,
        override val code: String?,
        override val birthDate: Date?,
        override val gender: Gender?,
    ) : AccountScreen2UiState()
}
