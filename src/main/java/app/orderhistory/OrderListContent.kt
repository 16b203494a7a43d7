/*
 * Renders the paged order-history list and picks what to show from the paging refresh state.
 * OrderStateContent is the entry point: it reads pagingItems.loadState.refresh and chooses between
 * a progress indicator, an error screen, the empty-state layout from HeaderSection, or the
 * scrolling OrderSurface. OrderSurface turns each loaded Order into an OrderCard, and OrderDetails
 * lays out the text of one order. Click and retry callbacks are passed down unchanged, so
 * navigation and reloading happen in the caller.
 */
package app.orderhistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.order.OpenOrderReference
import sc.stamp.briralix.template.ui.order.RefreshReference
import app.support.errorMessage
import app.support.formatDate
import app.support.isNetworkError
import app.ui.compose.ProgressIndicator
import app.ui.compose.StatusScreens
import app.ui.theme.LocalAppTypography
import app.ui.theme.appColors
import app.ui.theme.withLetterSpacing
import app.ui.theme.withLineHeight

/**
 * Stateless composables grouped in one object; text colours come from appColors() and typography
 * from composition locals, so they follow the current theme.
 */
object OrderListContent {
    /**
     * Empty-state layout: the no-orders hint, a hairline divider, then the order-history title.
     * OrderStateContent uses it once loading has finished with zero items.
     */
    @Composable
    fun HeaderSection(
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
        ) {
            EmptyMessage()

            // Divider section
            Divider(
                color = appColors().divider,
                thickness = 0.dp,  // 0.dp draws a hairline
            )

            // weight(1f) gives this box the height left over after the hint and divider, so the
            // title is centred in that free space instead of sitting directly under the divider.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.title_order_history),
                    style = LocalAppTypography.current.title.copy(
                        color = appColors().primaryText
                    ),
                )
            }
        }
    }

    /**
     * Bold 16sp hint with 20dp padding on every side; the caller's modifier comes before that
     * padding, so the padding sits inside any size or background the caller sets.
     */
    @Composable
    fun EmptyMessage(
        modifier: Modifier = Modifier
    ) {
        Text(
            text = stringResource(R.string.hint_no_orders),
            modifier = modifier.padding(20.dp),
            style = LocalTextStyle.current.copy(
                color = appColors().primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ).withLineHeight(1.2f).withLetterSpacing(0.02f),
        )
    }

    /**
     * One row per order: a text column takes all width not used by the trailing 20dp gap and arrow
     * icon, with the product line, branch name and order time stacked 7dp apart.
     */
    @Composable
    fun OrderDetails(
        order: Order,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Row {
                    // A null product name renders as blank text. weight(1f, fill = false) lets the
                    // name shrink when space is short, so it ellipsizes on one line and the
                    // extra-items count after it stays fully visible, while a short name keeps its
                    // own width instead of pushing the count to the far end.
                    Text(
                        modifier = Modifier.weight(1f, fill = false),
                        text = order.primaryProductName ?: "",
                        style = LocalTextStyle.current.copy(
                            color = appColors().primaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        ).withLineHeight(1.2f).withLetterSpacing(0.02f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // The count shows only when positive: a value of 2 formats msg_more_products
                    // with 2, while 0 drops both the spacer and the text, leaving no trailing gap
                    // after the name.
                    if (order.orderItemCountWithoutPrimaryItem > 0) {
                        Spacer(
                            modifier = Modifier
                                .width(14.dp)
                        )

                        Text(
                            text = stringResource(
                                R.string.msg_more_products,
                                order.orderItemCountWithoutPrimaryItem
                            ),
                            style = LocalTextStyle.current.copy(
                                color = appColors().primaryText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            ).withLineHeight(1.2f).withLetterSpacing(0.02f),
                        )
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(7.dp)
                )

                Text(
                    text = order.shopBranchName,
                    style = LocalTextStyle.current.copy(
                        color = appColors().primaryText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    ).withLineHeight(1.2f).withLetterSpacing(0.02f),
                )

                Spacer(
                    modifier = Modifier
                        .height(7.dp)
                )

                // The order time is shown as four-digit year, month and day separated by slashes,
                // then 24-hour hours and minutes.
                Text(
                    text = formatDate("yyyy/MM/dd HH:mm", order.orderedAt),
                    style = LocalTextStyle.current.copy(
                        color = appColors().primaryText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    ).withLineHeight(1.2f).withLetterSpacing(0.02f),
                )
            }

            Spacer(
                modifier = Modifier
                    .width(20.dp)
            )

            // Decorative chevron; a null contentDescription keeps it out of accessibility
            // announcements, so the row is described by its texts.
            Image(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = null
            )

        }
    }

    /**
     * Scrollable list over the paged orders; LazyColumn composes only visible rows, and reading
     * entries through pagingItems is what lets Paging fetch the next page as the user nears the
     * end.
     */
    @Composable
    fun OrderSurface(
        pagingItems: LazyPagingItems<Order>,
        onOrderClick: OpenOrderReference,
        modifier: Modifier = Modifier
    ) {
        LazyColumn(
            modifier = modifier,
        ) {
            // Entries not yet loaded arrive as null and draw nothing, so they take no height; each
            // loaded order gets a card whose click passes that same order to onOrderClick.
            items(
                items = pagingItems,
            ) { order ->
                if (order != null){
                    OrderCard(
                        order = order,
                        onClick = {
                            onOrderClick(order)
                        }
                    )
                }
            }
        }
    }

    /**
     * Chooses the screen from the refresh load state only; append and prepend states are not read,
     * so loading or failing while fetching later pages leaves this screen as it is.
     */
    @Composable
    fun OrderStateContent(
        pagingItems: LazyPagingItems<Order>,
        onOrderClick: OpenOrderReference,
        onRefresh: RefreshReference,
        modifier: Modifier = Modifier
    ) {
        // Example: the first open gives Loading with itemCount 0, so only the spinner shows; a
        // refresh while 40 rows are already loaded keeps those rows on screen until new data
        // arrives.
        when (val state = pagingItems.loadState.refresh) {
            is LoadState.Loading -> {
                // Check if any items are loaded yet
                if (pagingItems.itemCount == 0) {
                    ProgressIndicator(
                        modifier = modifier
                    )
                } else {
                    // Keep showing the loaded items while loading
                    OrderSurface(
                        pagingItems = pagingItems,
                        onOrderClick = onOrderClick,
                        modifier = modifier
                    )
                }
            }

            is LoadState.Error -> {
                // The context is needed to turn the throwable into a localized message; the error
                // screen also gets whether the failure counts as a network error, and its retry
                // button calls onRefresh.
                val context = LocalContext.current
                StatusScreens.ErrorScreen(
                    isNetworkError = state.error.isNetworkError(),
                    message = state.error.errorMessage(context),
                    onRetry = onRefresh)
            }

            else -> {
                // Check if we have any items
                if (pagingItems.itemCount == 0) {
                    // This branch is NotLoading; with no rows the source returned an empty first
                    // page, so the empty-state layout replaces an empty list.
                    HeaderSection(modifier = modifier)
                } else {
                    OrderSurface(
                        pagingItems = pagingItems,
                        onOrderClick = onOrderClick,
                        modifier = modifier
                    )
                }
            }
        }
    }
}
