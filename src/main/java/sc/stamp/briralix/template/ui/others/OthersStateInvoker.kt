/*
 * Stores the arguments of a StateContent call, including the CardUiState and refresh callback, so
 * the call can be repeated with a Composer.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.OtherItem
import sc.stamp.briralix.data.UserCoupon

/**
 * Fields are forwarded by position in declaration order. onRefresh, onOpenSettings, onCouponClick,
 * onFooterAction, onOpenCart and onOpenMessages are all () -> Unit, so reordering them would
 * compile but wire the wrong action.
 */
private class OthersStateInvoker(
    private val screen: LoyaltyCardComposables,
    private val state: LoyaltyCardComposables.CardUiState,
    private val onRefresh: () -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onTextSelected: (String) -> Unit,
    private val onCouponClick: () -> Unit,
    private val onCouponSelected:(UserCoupon)->Unit,
    private val onItemClick:(OtherItem)->Unit,
    private val onFooterAction: () -> Unit,
    private val onOpenCart: () -> Unit,
    private val onOpenMessages: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) {
    operator fun invoke(composer: Composer, changed: Int) {
        // Same flag handling as the other invokers: bit 0x1 is added to changedFlags, and
        // defaultFlags only passes through updateChangedFlags.
        val changed1 = updateChangedFlags(changedFlags or 0x1)
        val default = updateChangedFlags(defaultFlags)
        screen.StateContent(
            state,
            onRefresh,
            onOpenSettings,
            onTextSelected,
            onCouponClick,
            onCouponSelected,
            onItemClick,
            onFooterAction,
            onOpenCart,
            onOpenMessages,
            modifier,
            composer,
            changed1,
            default
        )
    }
}
