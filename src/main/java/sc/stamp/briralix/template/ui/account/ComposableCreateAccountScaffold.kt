/*
 * Builds the account creation screen inside a Scaffold, reading the current form state and wiring
 * the form's callbacks to the fragment's view model. Submit and confirm both forward the context
 * and the same five fields to submit and differ only in the confirmed flag. Reset calls reset,
 * while cancel and dismiss both call cancel.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.type.Gender
import java.util.Date

class ComposableCreateAccountScaffold(
    private val state: State<AccountFormContent.AccountFormState>,
    private val fragment: CreateAccountFragment,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // state.value is read inside this content lambda, so a change to the form state recomposes
        // the form with the new value.
        Scaffold { padding ->
            val onSubmit = { gender: Gender,
                             birthdate: Date,
                             lastName: String,
                             firstName: String,
                             grade: String,
                ->
                fragment.viewModel.submit(
                    context = context,
                    gender = gender,
                    birthdate = birthdate,
                    lastName = lastName,
                    firstName = firstName,
                    grade = grade,
                    confirmed = false,
                )
            }
            val onConfirm = { gender: Gender,
                              birthdate: Date,
                              lastName: String,
                              firstName: String,
                              grade: String,
                ->
                fragment.viewModel.submit(
                    context = context,
                    gender = gender,
                    birthdate = birthdate,
                    lastName = lastName,
                    firstName = firstName,
                    grade = grade,
                    confirmed = true,
                )
            }
            val onReset = { fragment.viewModel.reset() }
            val onCancel = { fragment.viewModel.cancel() }
            val onDismiss = { fragment.viewModel.cancel() }
            // Built from the Scaffold's inner padding, which is only available inside this lambda.
            val modifier: Modifier = Modifier.padding(padding)
            AccountFormContent.AccountFormStateContent(
                state = state.value,
                onSubmit = onSubmit,
                onConfirm = onConfirm,
                onReset = onReset,
                onCancel = onCancel,
                onDismiss = onDismiss,
                modifier = modifier,
            )
        }
    }
}
