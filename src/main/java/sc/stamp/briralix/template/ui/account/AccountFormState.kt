package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.TitleAndDetail

/**
 * Every state carries the email so the field can be filled in whatever state the screen is
 * entered with.
 */
sealed class AccountFormState(val email: String) {
    class Idle(email: String) : AccountFormState(email)

    class Failure(email: String, val cause: Throwable?) : AccountFormState(email)

    class Editing(email: String) : AccountFormState(email)

    class Success(email: String) : AccountFormState(email)

    class Error(email: String, val data: TitleAndDetail) : AccountFormState(email)
}
