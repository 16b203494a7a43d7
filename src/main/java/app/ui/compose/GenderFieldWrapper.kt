/*
 * Stores GenderField's arguments in a function object that draws the field when it is invoked with
 * a Composer.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.type.Gender

/** Wrapper mirroring GenderField's declaration. */
internal class GenderFieldWrapper(
    private val gender: Gender,
    private val onSelect: (Gender) -> Unit,
    private val modifier: Modifier,
    private val label: String,
    private val error: String?,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    /**
     * The change flags are ignored, and the label, the error text and the enabled flag reach
     * GenderField as given, including a null error.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        GenderField(
            gender = gender,
            onSelect = onSelect,
            modifier = modifier,
            label = label,
            error = error,
            enabled = enabled,
        )
    }
}
