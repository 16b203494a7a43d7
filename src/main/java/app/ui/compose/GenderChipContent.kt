/*
 * Draws a gender's localized display text as row content, using the Android context read from the
 * composition.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import sc.stamp.briralix.data.type.Gender

internal class GenderChipContent(
    private val gender: Gender,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The row scope and change flags are unused, so only the stored gender affects the output.
     */
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        val context = LocalContext.current
        Text(text = gender.getLocalizedDisplayValue(context))
    }
}
