/*
 * Holds the arguments for the AccountForm member of an AccountScreen2 instance and replays them
 * when called with a Composer. Unlike AccountFormContent, it also carries email and address. Its
 * three handlers are typed objects (StoresAccountSubmitHandler, StoresAccountStateEmitter,
 * SubmitFormAction) rather than plain lambdas. invoke calls viewModel.AccountForm with the
 * captured values each time it runs.
 */
package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import java.util.Date
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.account.AccountScreen2
import sc.stamp.briralix.template.ui.account.StoresAccountStateEmitter
import sc.stamp.briralix.template.ui.account.StoresAccountSubmitHandler
import sc.stamp.briralix.template.ui.account.SubmitFormAction

class AccountFormWrapper(
    private val viewModel: AccountScreen2,
    private val gender: Gender,
    private val firstName: String,
    private val lastName: String,
    private val birthDate: Date,
    private val phone: String,
    private val email: String,
    private val address: String,
    private val isLoading: Boolean,
    private val isEnabled: Boolean,
    private val error: ErrorData,
    private val accountAction: StoresAccountSubmitHandler,
    private val onBack: StoresAccountStateEmitter,
    private val onNext: SubmitFormAction,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Constructor names differ from the target parameters: isEnabled is passed as isEnableForm
        // and accountAction as onUpdate, so a rename on either side must be matched here. As in
        // AccountFormContent, changed gets bit 0b1 set before updateChangedFlags.
        viewModel.AccountForm(
            gender = gender,
            firstName = firstName,
            lastName = lastName,
            birthDate = birthDate,
            phone = phone,
            email = email,
            address = address,
            isLoading = isLoading,
            isEnableForm = isEnabled,
            error = error,
            onUpdate = accountAction,
            onBack = onBack,
            onNext = onNext,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0b1),
            invalid = updateChangedFlags(defaultFlags)
        )
    }
}
