/*
 * Draws the user's referral promotion in Compose. `UiState` has three cases: `Content` shows a
 * progress box for `Init`, an `ErrorScreen` for `Error`, and `PromotionBody` for loaded data.
 * `PromotionBody` stacks the banner, the promo code with a copy button, a share button, and one
 * `CouponBlock` for each of the two coupons. The copy and share callbacks get the whole
 * `UserPromotion`, and the error retry goes through `onActionClick`.
 */
package sc.stamp.briralix.template.ui.user_promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support.formatDate
import app.support.parseDate
import app.ui.compose.AuthButton
import app.ui.compose.ErrorScreen
import app.ui.compose.FullWidthProgress
import app.ui.compose.OutlineButton
import coil.compose.AsyncImage
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.UserPromotion
import sc.stamp.briralix.model.UserPromotionCoupon
import sc.stamp.briralix.data.UserPromotionMeta
import sc.stamp.briralix.template.R
import theme.LocalAppTypography
import theme.LocalPadding
import theme.appColors
import util.toErrorMessage

/**
 * Groups the state type with its composables; the private helpers are reachable only through
 * `Content`.
 */
object UserPromotionScreen {
    sealed class UiState {
        /**
         * Being an object, `Init` is matched by equality in `when` rather than with `is`.
         */
        object Init : UiState()

        /**
         * Both parts are needed: `meta` supplies the banner URL, and `data` supplies the code and
         * the coupons.
         */
        class Content(val data: UserPromotion, val meta: UserPromotionMeta) : UiState()

        /**
         * The throwable is kept whole, because both the auth flag and the shown message are
         * derived from it.
         */
        class Error(val throwable: Throwable) : UiState()
    }

    /**
     * The promotion: banner, the user's promo code with copy and share buttons, and the coupon
     * each side gets. Init shows progress; an error offers a reload through onActionClick.
     */
    @Composable
    fun Content(
        state: UiState,
        onActionClick: () -> Unit,
        onCopyClick: (UserPromotion) -> Unit,
        onViewClick: (UserPromotion) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The `when` is exhaustive over the sealed class, so adding a `UiState` subclass fails to
        // compile until it is handled here.
        when (state) {
            UiState.Init -> Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { FullWidthProgress() }
            is UiState.Error -> Box(modifier) {
                // `isAuth` is true only for a `BriralixApiException` whose `errorData` is non-null
                // and reports `isAuth`. Any other throwable, or a null `errorData`, gives false.
                ErrorScreen.Content(
                    isAuth = (state.throwable as? BriralixApiException)?.errorData?.isAuth == true,
                    message = state.throwable.toErrorMessage(LocalContext.current),
                    onRetry = onActionClick
                )
            }
            is UiState.Content -> PromotionBody(state.data, state.meta, onCopyClick, onViewClick, modifier)
        }
    }

    @Composable
    private fun PromotionBody(
        promotion: UserPromotion,
        meta: UserPromotionMeta,
        onCopyClick: (UserPromotion) -> Unit,
        onViewClick: (UserPromotion) -> Unit,
        modifier: Modifier,
    ) {
        val typography = LocalAppTypography.current
        // The whole body scrolls as one column, so long coupon descriptions push content down
        // instead of being clipped.
        Column(modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // `FillWidth` scales the banner to the screen width, with the height following the
            // image's aspect ratio. The null description leaves it to screen readers as
            // decoration.
            AsyncImage(
                model = meta.topBannerUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Column(
                Modifier.padding(horizontal = LocalPadding.current.horizontal, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(promotion.incentiveDescription, style = typography.body, color = appColors().text)
                Text(stringResource(R.string.user_promotion_your_code), style = typography.caption, color = appColors().subText)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // `weight(1f)` gives the code all the width the copy button leaves, so the
                    // button stays at the row's end at its own size.
                    Text(promotion.promoCode, style = typography.headline, color = appColors().text, modifier = Modifier.weight(1f))
                    OutlineButton(text = stringResource(R.string.user_promotion_copy), onClick = { onCopyClick(promotion) })
                }
                // Sharing hands the same `UserPromotion` to `onViewClick`, just as copying does to
                // `onCopyClick`.
                AuthButton(
                    text = stringResource(R.string.user_promotion_share),
                    onClick = { onViewClick(promotion) },
                    modifier = Modifier.fillMaxWidth()
                )
                // The two blocks differ only in label and coupon. Each is non-null here, so a
                // promotion without one of them cannot be drawn.
                CouponBlock(stringResource(R.string.user_promotion_incentive_coupon), promotion.incentiveCoupon)
                CouponBlock(stringResource(R.string.user_promotion_promotion_coupon), promotion.promotionCoupon)
            }
        }
    }

    @Composable
    private fun CouponBlock(label: String, coupon: UserPromotionCoupon) {
        val typography = LocalAppTypography.current
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(label, style = typography.label, color = appColors().subText)
            AsyncImage(model = coupon.imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
            Text(coupon.title, style = typography.title, color = appColors().text)
            // The server sends an ISO time; it shows as a date, as on the other coupon screens.
            val expiredAt = coupon.expiredAt.parseDate("yyyy-MM-dd'T'HH:mm:ssXXX")?.let { "yyyy/MM/dd".formatDate(it) } ?: coupon.expiredAt
            // The formatted or raw expiry goes in as the string resource's format argument.
            Text(stringResource(R.string.user_promotion_expired_at, expiredAt), style = typography.caption, color = appColors().subText)
            Text(coupon.description, style = typography.body, color = appColors().text)
        }
    }
}
