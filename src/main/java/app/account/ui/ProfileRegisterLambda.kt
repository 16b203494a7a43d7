/*
 * Captures every argument of one AccountScreen3.Content call and replays it against the Composer
 * passed to invoke. This lets the screen be drawn again with the same user, callbacks, flags and
 * modifier.
 */
package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User
import sc.stamp.briralix.template.ui.account.AccountScreen3

class ProfileRegisterLambda(
    val screen: AccountScreen3,
    val user: User?,
    val title: String,
    val showBackButton: Boolean,
    val onTitleChange: (String) -> Unit,
    val onSubmit: (User, String) -> Unit,
    val onBack: () -> Unit,
    val onNext: () -> Unit,
    val isLoading: Boolean,
    val error: ErrorData?,
    val onRetry: () -> Unit,
    val onDismiss: () -> Unit,
    val showDialog: Boolean,
    val onClose: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is unused. The first changed word gets its lowest bit forced on before
     * updateChangedFlags, while changed1 goes through updateChangedFlags without that bit.
     */
    override fun invoke(composer: Composer, force: Int) {
        screen.Content(
            user = user,
            title = title,
            showBackButton = showBackButton,
            onTitleChange = onTitleChange,
            onSubmit = onSubmit,
            onBack = onBack,
            onNext = onNext,
            isLoading = isLoading,
            error = error,
            onRetry = onRetry,
            onDismiss = onDismiss,
            showDialog = showDialog,
            onClose = onClose,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            changed1 = updateChangedFlags(changed1)
        )
    }
}
