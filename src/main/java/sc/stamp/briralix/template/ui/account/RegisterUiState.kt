/*
 * These are the states of a birthday and gender form. Every state exposes both values, so the form
 * can be redrawn from any of them; LoadingState2 holds neither.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.type.Gender
import java.util.Date

sealed class RegisterUiState {
    abstract val gender: Gender?
    abstract val date: Date?
    class LoadingState2 : RegisterUiState() {
        override val gender: Gender? = null
        override val date: Date? = null
    }
    class EditingState(override val date: Date?, override val gender: Gender?) : RegisterUiState()
    class SubmittingState(override val date: Date?, override val gender: Gender?) : RegisterUiState()
    class SavedState(override val date: Date?, override val gender: Gender?) : RegisterUiState()
    /**
     * ErrorState takes gender before date, unlike the other states, so positional arguments must
     * follow each class's own order.
     */
    class ErrorState(override val gender: Gender?, override val date: Date?, val error: Throwable) :
        RegisterUiState()
}
