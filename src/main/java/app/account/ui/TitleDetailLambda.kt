/*
 * Replays one AccountFormScreen2.TitleDetailForm call, using the title, detail, callbacks, error
 * and modifier captured at construction, against whichever Composer invoke receives.
 */
package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.TitleAndDetail
import sc.stamp.briralix.template.ui.account.AccountFormScreen2

class TitleDetailLambda(
    val screen: AccountFormScreen2,
    val title: String,
    val onTitleChange: (String?) -> Unit,
    val enabled: Boolean,
    val detail: TitleAndDetail,
    val onClick: () -> Unit,
    val error: ErrorData?,
    val onBack: () -> Unit,
    val modifier: Modifier,
    val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Copies each field into a local and passes them on. The incoming Int is ignored, and the
     * stored changed flags get their lowest bit set before updateChangedFlags.
     */
    override fun invoke(composer: Composer, force: Int) {
        val title = this.title
        val onTitleChange = this.onTitleChange
        val enabled = this.enabled
        val detail = this.detail
        val onClick = this.onClick
        val error = this.error
        val onBack = this.onBack
        val modifier = this.modifier
        
        screen.TitleDetailForm(
            title = title,
            onTitleChange = onTitleChange,
            enabled = enabled,
            detail = detail,
            onClick = onClick,
            error = error,
            onBack = onBack,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
