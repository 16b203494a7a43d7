/*
 * Stores every argument of a ContentBody call so the call can be repeated with a given Composer,
 * passing the fields on in constructor order.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.OtherItem
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.UserCoupon

/**
 * Arguments reach ContentBody by position, so the field order here must match its parameter order.
 * Several fields share the type () -> Unit, so swapping two of them would still compile.
 */
private class OthersScreenInvoker(
    private val screen: LoyaltyCardComposables,
    private val user: User?,
    private val state: LoyaltyCardComposables.CardUiState.CardSummary?,
    private val coupons: List<UserCoupon>?,
    private val showBanner: Boolean,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val isPremium: Boolean,
    private val items: List<OtherItem>,
    private val onOpenSettings: () -> Unit,
    private val onOpenCart: () -> Unit,
    private val onTextSelected: (String) -> Unit,
    private val onCouponClick: () -> Unit,
    private val onCouponSelected: (UserCoupon) -> Unit,
    private val onItemClick: (OtherItem) -> Unit,
    val onFooterAction: () -> Unit,
    private val onOpenMessages: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) {
    operator fun invoke(composer: Composer, changed: Int) {
        // Bit 0x1 is set on changedFlags before updateChangedFlags, e.g. 0x4 becomes 0x5.
        val changed1 = updateChangedFlags(changedFlags or 0x1)
        // defaultFlags goes through updateChangedFlags without the extra bit.
        val default = updateChangedFlags(defaultFlags)
        screen.ContentBody(
            user,
            state,
            coupons,
            showBanner,
            showHeader,
            showFooter,
            isPremium,
            items,
            onOpenSettings,
            onOpenCart,
            onTextSelected,
            onCouponClick,
            onCouponSelected,
            onItemClick,
            onFooterAction,
            onOpenMessages,
            modifier,
            composer,
            changed1,
            default
        )
    }
}
