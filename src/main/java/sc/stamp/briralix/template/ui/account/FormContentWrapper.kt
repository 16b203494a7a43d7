/*
 * Composable that forwards its arguments to form.profileForm: onChange becomes the
 * registration-button click, showError the success-placeholder flag and onSubmit the error-dialog
 * dismiss.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.ErrorData

@Composable
fun FormContentWrapper(
	form: RegistrationScreen,
	formState: RegistrationUiState.Profile,
	onChange: (RegistrationUiState.Profile) -> Unit,
	showError: Boolean,
	error: ErrorData?,
	onSubmit: () -> Unit,
	modifier: Modifier,
) {
	form.profileForm(
		profile = formState,
		onClickRegistrationButton = onChange,
		showSuccessPlaceholderScreen = showError,
		errorData = error,
		onDismissErrorDialog = onSubmit,
		modifier = modifier)
}
