/*
 * Fills a lazy list in a fixed order: the user section, an optional card row, an optional coupon
 * section, one row per other item, then the version footer.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.foundation.lazy.LazyListScope
import sc.stamp.briralix.data.OtherItem
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.UserCoupon

private class OthersListContent(
    private val state: LoyaltyCardComposables.CardUiState.CardSummary?,
    private val coupons: List<UserCoupon>?,
    private val items: List<OtherItem>,
    private val showBanner: Boolean,
    private val user: User?,
    private val onOpenSettings: () -> Unit,
    private val onOpenMessages: () -> Unit,
    private val onOpenCart: () -> Unit,
    private val onTextSelected: (String) -> Unit,
    private val onCouponClick: () -> Unit,
    private val onCouponSelected: (UserCoupon) -> Unit,
    private val isPremium: Boolean,
    private val onItemClick: (OtherItem) -> Unit,
    private val onFooterAction: () -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Sections are added in call order, so reordering these calls reorders the screen.
     */
    override fun invoke(scope: LazyListScope) {
        // # ユーザーセクション
        scope.item {
            UserSectionItem(
                showBanner,
                user,
                onOpenSettings,
                onOpenMessages
            )
        }
        // # ポイント(バーコード)カード
        // # スタンプカード
        when (state) {

            is LoyaltyCardComposables.CardUiState.CardSummary.BarcodeCard -> {
                // BarcodeCard gets a row wired to onOpenCart and StampCard gets one wired to
                // onTextSelected; a null state or any other summary adds no row.
                scope.item { OthersItemLambda(state, onOpenCart) }
            }
            is LoyaltyCardComposables.CardUiState.CardSummary.StampCard -> {
                scope.item { OthersItemActionLambda(state, onTextSelected) }
            }
            else -> { /* それ以外は表示しない */ }
        }
        // # クーポン
        coupons?.let { couponList ->
            scope.item {
                // Reached only when coupons is non-null; an empty list still adds this section.
                CouponListSection(
                    coupons = couponList,
                    onCouponClick = onCouponClick,
                    onCouponSelected = onCouponSelected
                )
            }
        }
        // # [その他]セクション
        scope.items(items.size, key = null, contentType = { null }) {
            // Rows are indexed by position with no key, so a row's identity follows its index, and
            // an empty items list adds no rows.
            val item = items[it]
            OtherItemRow(
                item = item,
                isPremium = isPremium,
                onClick = onItemClick
            )
        }
        // # バージョン表記
        scope.item {
            VersionInfoItem(
                onAdminAction = onFooterAction
            )
        }

    }
}
