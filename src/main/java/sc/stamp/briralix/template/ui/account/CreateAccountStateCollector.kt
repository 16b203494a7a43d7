/*
 * Reacts to the current create-account state: a FormFilled state whose thirdText is null or empty
 * notifies the view model, and AccountCreated launches TemplateActivity from the hosting activity.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.CreateAccountComposables.CreateAccountState

internal fun CreateAccountFragment.collectFormState(formState: State<CreateAccountState>) = formState.value.let { state ->
    if (state is CreateAccountState.FormFilled) {
        if (state.thirdText.isNullOrEmpty()) viewModel.onFormIncomplete()
    } else if (state is CreateAccountState.AccountCreated) {
        TemplateActivity.Launcher.launch(requireActivity(), true)
    }
}
