/*
 * Captures every argument of the account form composable in a function object, so that the form
 * can be drawn again from just a Composer and a flags value. The constructor stores the field
 * values, the five callbacks and two flag integers. invoke forwards them unchanged to the
 * package-level AccountFormContent function, together with the Composer it receives. Nothing is
 * mutated, so each call passes the same captured values.
 */
package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import java.util.Date
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.account.AccountFormScreen

/**
 * The two trailing Int fields hold the change and default bit masks that invoke passes on as
 * changed and invalid.
 */
class AccountFormContent(
    private val viewModel: AccountFormScreen,
    private val gender: Gender,
    private val birthDate: Date,
    private val firstName: String,
    private val lastName: String,
    private val phone: String,
    private val isLoading: Boolean,
    private val isEnabled: Boolean,
    private val showError: Boolean,
    private val error: ErrorData,
    private val onSave: (Gender, Date, String, String, String) -> Unit,
    private val onChange: (Gender, Date, String, String, String) -> Unit,
    private val onBack: () -> Unit,
    private val onNext: () -> Unit,
    private val onCancel: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The named composer, changed and invalid arguments match the package-level function, not
        // this constructor. changed gets its lowest bit set with or 0b1 before it goes through
        // updateChangedFlags, while the default mask goes through updateChangedFlags as is.
        app.account.ui.AccountFormContent(
            gender = gender,
            birthDate = birthDate,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            isLoading = isLoading,
            isEnabled = isEnabled,
            showError = showError,
            error = error,
            onSave = onSave,
            onChange = onChange,
            onBack = onBack,
            onNext = onNext,
            onCancel = onCancel,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0b1),
            invalid = updateChangedFlags(defaultFlags)
        )
    }
}
