/*
 * Packs DateField's arguments into a function object taking a Composer, so the date field can be
 * drawn later with the values captured at construction.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.util.Date

/** Wrapper mirroring DateField's declaration. */
internal class DatePickerLambda(
    private val date: Date?,
    private val onDateChange: (Date) -> Unit,
    private val modifier: Modifier,
    private val hint: String,
    private val minDate: Date?,
    private val floatingHint: String?,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed bitmask is not consulted, so each call passes all six stored arguments through
     * as they are.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        DateField(
            date = date,
            onDateChange = onDateChange,
            modifier = modifier,
            hint = hint,
            minDate = minDate,
            floatingHint = floatingHint,
        )
    }
}
