/*
 * Stores a gender that may be null, a selection callback and a modifier, and draws GenderPicker
 * with them when invoked.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.type.Gender

/** Wrapper mirroring GenderPicker's emitted declaration. */
internal class GenderPickerWrapper(
    private val gender: Gender?,
    private val onSelect: (Gender) -> Unit,
    private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
    /**
     * The change flags are not consulted.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        GenderPicker(
            gender = gender,
            onSelect = onSelect,
            modifier = modifier,
        )
    }
}
