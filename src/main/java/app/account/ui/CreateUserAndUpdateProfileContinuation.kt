package app.account.ui

import java.util.Date
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.type.Gender

// Hands the created user straight on when there is no profile data, else updates the profile first.
internal fun createUserAndUpdateProfileBlock(
    firstName: String?,
    lastName: String?,
    displayName: String?,
    birthDate: Date?,
    gender: Gender?,
    onUserCreated: (User) -> Unit,
    viewModel: ShopifyWebViewViewModel
): suspend (User) -> Unit = { user ->
    if (firstName == null && lastName == null && displayName == null && birthDate == null && gender == null) {
        // Every profile field is null, so no update call is made.
        onUserCreated(user)
    } else {
        // Both callbacks are onUserCreated, so the flow continues with the user whether the update
        // succeeds or fails.
        viewModel.updateUserProfile(user, firstName, lastName, displayName, birthDate, gender, onUserCreated::invoke, onUserCreated::invoke)
    }
}
