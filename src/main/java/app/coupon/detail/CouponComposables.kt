/*
 * Renders a paged list of user coupons together with its loading, empty and error states.
 * CouponListContent reads the paging refresh state and the item count to choose between a progress
 * indicator, EmptyState, CouponList or an error screen with retry. CouponList lays out one
 * CouponCard per loaded item and passes taps to the click callback. The only state held here is
 * the empty view's measured height.
 */
package app.coupon.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.coupon.OpenCouponReference
import sc.stamp.briralix.template.ui.coupon.RefreshCouponReference
import app.graphics.util.GraphicsUtil
import util.toErrorMessage
import app.support.formatDate
import app.support.isNetworkError
import app.ui.compose.ErrorScreen
import app.ui.compose.ProgressIndicator
import image.rememberPlaceholderPainter
import app.ui.modifier.keepAspectRatio
import theme.AppTheme
import theme.colors
import theme.typography

object CouponComposables {
    @Composable
    fun CouponListContent(
        items: LazyPagingItems<UserCoupon>,
        onCouponClick: OpenCouponReference,
        onRefresh: RefreshCouponReference,
        modifier: Modifier,
    ) {
        // The item count, and not the load state alone, decides the branch: a refresh while items
        // are already shown keeps the list visible instead of swapping it for a spinner.
        val isEmpty = items.itemCount == 0
        // Only the refresh state is inspected, so append loads or append failures at the end of
        // the list never change which branch is shown.
        when (val refresh = items.loadState.refresh) {
            LoadState.Loading -> {
                if (isEmpty) {
                    ProgressIndicator(modifier = modifier)
                } else {
                    CouponList(items, onCouponClick, modifier)
                }
            }
            is LoadState.NotLoading -> {
                // A finished load with zero items shows the empty message instead of an empty
                // list.
                if (isEmpty) {
                    EmptyState(modifier)
                } else {
                    CouponList(items, onCouponClick, modifier)
                }
            }
            is LoadState.Error -> {
                // An error replaces the whole content, even if items were loaded before, and retry
                // calls onRefresh; the message is built from the throwable using the current
                // context.
                ErrorScreen.MessageContent(
                    isNetworkError = refresh.error.isNetworkError(),
                    message = refresh.error.toErrorMessage(LocalContext.current),
                    onRetry = onRefresh,
                )
            }
        }
    }

    @Composable
    fun EmptyState(modifier: Modifier) {
        // Starts at 0, so the inner box has zero height until onSizeChanged first reports the
        // outer box's height in pixels.
        val containerHeight = remember { mutableIntStateOf(0) }
        val scrollState = rememberScrollState()
        // The outer box fills the available space and scrolls; writing its measured height into
        // containerHeight recomposes the inner box at that height.
        Box(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .onSizeChanged { containerHeight.intValue = it.height },
        ) {
            // Sized to the container's measured height so the message stays centred while scrollable.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { containerHeight.intValue.toDp() }),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(id = R.string.coupon_empty_message),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                )
            }
        }
    }

    @Composable
    fun CouponCard(coupon: UserCoupon, modifier: Modifier) {
        Column(modifier = modifier) {
            // The image keeps a 335 by 207 width-to-height ratio at full width with 10 dp rounded
            // corners; a null contentDescription leaves it without an accessibility label.
            GraphicsUtil.resourceImage(
                path = coupon.imageUrl,
                placeholder = rememberPlaceholderPainter(CouponImagePlaceholder),
                modifier = Modifier
                    .fillMaxWidth()
                    .keepAspectRatio(335, 207)
                    .clip(RoundedCornerShape(10.dp)),
                contentDescription = null,
            )
            // The title that follows is cut to two lines with an ellipsis.
            Spacer(Modifier.height(10.dp))
            Text(
                text = coupon.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography().title,
            )
            // A null expiredAt picks the string for coupons with no expiry date. Otherwise the
            // date is formatted as year, month and day separated by slashes and inserted into the
            // coupon_expired_when string.
            val expirationText = if (coupon.expiredAt == null) {
                stringResource(id = R.string.coupon_expired_when_issued)
            } else {
                stringResource(
                    id = R.string.coupon_expired_when,
                    formatDate("yyyy/MM/dd", coupon.expiredAt),
                )
            }
            Text(
                text = expirationText,
                style = typography().caption.copy(color = colors().subText),
            )
        }
    }

    @Composable
    fun CouponList(coupons: LazyPagingItems<UserCoupon>, onCouponClick: OpenCouponReference, modifier: Modifier) {
        LazyColumn(modifier = modifier) {
            items(count = coupons.itemCount) { index ->
                val coupon = coupons[index] ?: return@items
                // The whole card is clickable and passes the loaded coupon to the callback.
                CouponCard(coupon, Modifier.clickable { onCouponClick(coupon) })
            }
        }
    }
}
