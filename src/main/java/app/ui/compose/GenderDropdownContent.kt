/*
 * Builds dropdown content with one item per Gender entry. Clicking an item closes the menu through
 * the shared expanded state and then passes the chosen gender to onSelect.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import sc.stamp.briralix.data.type.Gender

internal class GenderDropdownContent(
    private val onSelect: (sc.stamp.briralix.data.type.Gender) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val context: Context,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Items follow the enum's declaration order. Each click lambda is remembered with onSelect
        // and gender as keys, so it is rebuilt only when one of them changes.
        Gender.entries.forEach { gender ->
            val onClickAction = remember(onSelect, gender) {
                {
                    // The menu is collapsed before onSelect runs, so it stays closed even if the
                    // callback throws.
                    expanded.value = false
                    onSelect(gender)
                }
            }
            DropdownMenuItem(
                onClick = onClickAction,
            ) {
                Text(gender.getLocalizedDisplayValue(context))
            }
        }
    }
}
