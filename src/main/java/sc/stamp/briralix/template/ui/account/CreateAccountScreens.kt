/*
 * Holds the create-account form's state as a sealed hierarchy of six phases, each carrying the
 * same five entered fields, so the screen can move from one phase to another without losing input.
 * A when over AccountFormState can be exhaustive, and the abstract fields let code read the
 * entries without knowing the phase. Error takes gender and date first, unlike the other phases,
 * so it is best built with named arguments.
 */
package sc.stamp.briralix.template.ui.account

import java.util.Date
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender

object CreateAccountScreens {
    /**
     * State of the create-account form; every state keeps the entered fields so the form can
     * redraw them.
     */
    sealed class AccountFormState {
        /**
         * All five fields are nullable, so a phase can be built before every field has a value.
         */
        abstract val email: String?
        abstract val password: String?
        abstract val name: String?
        abstract val date: Date?
        abstract val gender: Gender?

        data class Changed(
            override val email: String?,
            override val password: String?,
            override val name: String?,
            override val date: Date?,
            override val gender: Gender?,
        ) : AccountFormState()

        /**
         * As data classes, two states with equal fields but different phases are still unequal,
         * because equality includes the class.
         */
        data class Canceled(
            override val email: String?,
            override val password: String?,
            override val name: String?,
            override val date: Date?,
            override val gender: Gender?,
        ) : AccountFormState()

        data class Invalid(
            override val email: String?,
            override val password: String?,
            override val name: String?,
            override val date: Date?,
            override val gender: Gender?,
        ) : AccountFormState()

        /**
         * Moving the entries into another phase means passing all five fields again, since copy
         * only makes the same phase.
         */
        data class Submitted(
            override val email: String?,
            override val password: String?,
            override val name: String?,
            override val date: Date?,
            override val gender: Gender?,
        ) : AccountFormState()

        data class Success(
            override val email: String?,
            override val password: String?,
            override val name: String?,
            override val date: Date?,
            override val gender: Gender?,
        ) : AccountFormState()

        /**
         * Carries either the validation message in data or the failure of the request.
         */
        data class Error(
            override val gender: Gender?,
            override val date: Date?,
            override val email: String?,
            override val password: String?,
            override val name: String?,
            val data: ErrorData? = null,
            val throwable: Throwable? = null,
        ) : AccountFormState()
    }
}
