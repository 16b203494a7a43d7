/*
 * Stores every argument for AccountScreen5.InputField and replays them, with the composer it is
 * handed, when invoked as a (Composer, Int) function. Arguments go across by position, so field
 * order must match InputField's parameter order.
 */
package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.template.ui.account.AccountScreen5

internal class AccountFormContent2(
    private val action : AccountScreen5,
    private val title : String,
    private val onValueChange : (String) -> Unit,
    private val value : String,
    private val enabled : Boolean,
    private val readOnly : Boolean,
    private val modifier : Modifier,
    private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is not read; the captured flags get bit 0 set before
        // updateChangedFlags, so 0b0100 becomes 0b0101.
        val updated = updateChangedFlags(this.changed or 0b0001)

        action.InputField(
            title, onValueChange, value, enabled, readOnly, modifier,
            composer, updated
        )
    }
}
