/*
 * Holds the arguments of AccountScreen.InputField and passes them on, with the supplied composer,
 * when invoked later as a (Composer, Int) function. The call is positional, so reordering fields
 * changes what InputField receives.
 */
package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.template.ui.account.AccountScreen

internal class AccountFormWrapper2(
    private val action : AccountScreen,
    private val title : String,
    private val onValueChange : (String) -> Unit,
    private val value : String,
    private val enabled : Boolean,
    private val readOnly : Boolean,
    private val modifier: Modifier,
    private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags come from the captured field, not the invoke parameter; bit 0 is forced on first,
        // so 0b0110 goes in as 0b0111.
        val updated = updateChangedFlags(this.changed or 0b0001)

        action.InputField(
            title, onValueChange, value, enabled, readOnly, modifier,
            composer, updated
        )
    }
}
