/*
 * Holds every argument of one BirthdayForm call and replays that call on invoke with the Composer
 * passed in, so the form can be drawn again with the same inputs.
 */
package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.util.Date
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.account.ProfileGenderDateHandler
import sc.stamp.briralix.template.ui.account.RegisterProfileScreens
import androidx.compose.ui.Modifier

class BirthdayFormLambda(
    val formScreen: RegisterProfileScreens,
    val gender: Gender?,
    val birthDate: Date?,
    val enabled: Boolean,
    val onFieldChange: ProfileGenderDateHandler,
    val error: ErrorData?,
    val onSubmit: () -> Unit,
    val modifier: Modifier,
    val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is ignored; the stored changed flags get their lowest bit set and go
     * through updateChangedFlags before being passed on.
     */
    override fun invoke(composer: Composer, force: Int) {
        formScreen.BirthdayForm(
            gender = gender,
            birthDate = birthDate,
            enabled = enabled,
            onFieldChange = onFieldChange,
            error = error,
            onSubmit = onSubmit,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
