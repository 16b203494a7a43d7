/*
 * Renders the loyalty-card "others" screen from a CardUiState. PointCardCoupons picks the view:
 * nothing for Initial, a centered spinner for Loading, a message with a retry button for Error,
 * and the scrolling OthersComposable for Content. OthersComposable stacks these sections in order:
 * a greeting or a login button, then the card summary as either a barcode point card or a stamp
 * card, then a horizontal coupon strip, then menu rows. Built-in rows for physical card load and
 * promo code input are placed ahead of the caller's rows when their flags are set. Click callbacks
 * pass down unchanged to the composables that fire them, and in inspection mode fixed colors and a
 * platform drawable replace values read from the theme.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import components.AppTextButton
import app.ui.compose.PointCardView
import image.rememberPlaceholderPainter
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.OtherItem
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.type.AppItemType
import theme.AppTheme
import app.support.formatDate
import app.support.getPrimaryColor
import app.support.getThemeResourceId
import util.toErrorMessage

/**
 * ポイントカードアイテム
 */
@Composable
fun PointCardItem(
    item: PointCard,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Modifiers apply from the outside in. The first padding leaves a 20dp margin outside the
    // border. Clip and border share the same 10dp rounded shape, so the click ripple stays inside
    // the outline. The last padding puts the content 20dp inside the border.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The rank is optional: listOfNotNull drops a null rank name. With a rank "R" and 120
            // points the argument is "R・120", and with no rank it is just "120". The result is
            // then inserted into the card_item_rank string.
            Text(
                text = stringResource(
                    R.string.card_item_rank,
                    listOfNotNull(item.rank?.name, item.point.toString()).joinToString("・")
                ),
                color = AppTheme.colors.text,
                style = AppTheme.typography.title
            )
            Icon(
                painter = painterResource(2131165362),
                contentDescription = null,
                tint = AppTheme.colors.subText
            )
        }
        // The barcode view is composed only when the card reports it as visible. aspectRatio(5f)
        // makes its height one fifth of its width, so a 300dp wide view is 60dp tall, with 10dp of
        // space below it.
        if (item.isBarcodeVisible()) {
            PointCardView(
                item,
                Modifier
                    .padding(bottom = 10.dp)
                    .fillMaxWidth()
                    .aspectRatio(5f)
            )
        }
    }
}

/**
 * クーポンアイテム
 */
@Composable
fun CouponItem(
    item: UserCoupon,
    modifier: Modifier = Modifier,
    onClickItem: (UserCoupon) -> Unit = {}
) {
    // The caller's modifier sets the width (CouponList passes a fixed one). The whole column is
    // the tap target, and it reports the coupon itself rather than an index.
    Column(
        modifier = modifier.clickable {
            onClickItem(item)
        },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The image is cropped to fill a 1.6:1 frame, so a 160dp wide coupon gets a 100dp tall
        // picture. A light gray placeholder fills the frame while the URL loads.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.6f)
                .clip(RoundedCornerShape(10.dp)),
            placeholder = rememberPlaceholderPainter { Color.LightGray },
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Titles are held to a single ellipsized line so every coupon in the row keeps the
            // same height.
            Text(
                text = item.title,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )
            // With an expiry date, the date is formatted with the "yyyy/MM/dd" pattern and
            // inserted into the expiry string. A null expiry shows the no-expiry string instead.
            Text(
                text = item.expiredAt?.let { expiredAt ->
                    stringResource(
                        R.string.pay_card_coupon_expired_at,
                        "yyyy/MM/dd".formatDate(expiredAt)
                    )
                } ?: stringResource(R.string.pay_card_coupon_no_expired_at),
                color = AppTheme.colors.subText,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * クーポンリスト
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CouponList(
    list: List<UserCoupon>,
    modifier: Modifier = Modifier,
    onCouponListClick: () -> Unit = {},
    onCouponClick : (UserCoupon) -> Unit = {}
) {
    // クーポンの幅は画面幅（左右の余白を除く）の65%
    val couponWidth = (LocalConfiguration.current.screenWidthDp - 40) * 0.65
    // Worked example for a 360dp wide screen: couponWidth is (360 − 40) × 0.65 = 208dp. The first
    // coupon starts at 20dp and the next one begins 16dp after it, at 244dp, so 116dp of the
    // second coupon is visible. couponWidth is a Double and becomes dp only where each item is
    // sized.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.pay_card_coupon_list),
                color = AppTheme.colors.text,
                style = AppTheme.typography.title
            )
            // Turning off minimum interactive enforcement lets the IconButton keep its own size
            // instead of being padded out to the minimum touch target. Without it, the header row
            // would grow taller around the icon.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                IconButton(onClick = onCouponListClick) {
                    Icon(
                        painter = painterResource(2131165362),
                        contentDescription = null
                    )
                }
            }
        }
        // An empty list shows a centered message instead of a blank strip. The header and its list
        // button stay visible in both cases.
        if (list.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.pay_card_coupon_empty),
                    modifier = Modifier.align(Alignment.Center),
                    color = AppTheme.colors.subText,
                    style = AppTheme.typography.body
                )
            }
        } else {
            // Horizontal spacing is set through contentPadding rather than a padding modifier.
            // That way, items scroll all the way to the screen edges, while the first and last
            // items come to rest 20dp in.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Every coupon gets the same width computed above, and each tap goes straight to
                // onCouponClick.
                items(list) { item ->
                    CouponItem(
                        item = item,
                        modifier = Modifier.width(couponWidth.dp),
                        onClickItem = onCouponClick
                    )
                }
            }
        }
    }
}

/**
 * Shows a full-width login button with white text. Its background is the app's primary color, or a
 * fixed color when rendered in inspection mode.
 */
@Composable
fun AppThemeBox(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val context = LocalContext.current
    // This holds LocalInspectionMode, which is true only when the composable is drawn by a preview
    // or inspection tool, where the theme lookup through the context is skipped.
    val isDarkTheme = LocalInspectionMode.current
    // プレビュー時は固定色、それ以外はテーマの色
    val backgroundColor = if (isDarkTheme) Color(0xFFF44336) else Color(context.getPrimaryColor())
    // The clip comes after the outer 20dp padding, so only the button itself gets the 5dp rounded
    // corners.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = Color.White
        )
    ) {
        Text(text = stringResource(R.string.login))
    }
}

/**
 * ユーザー名表示
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserGreeting(
    user: User,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The name counts as empty only when both parts are null or blank. In that case, the set_name
    // prompt is shown in the hint color instead of a greeting.
    val isNameEmpty = user.lastName.isNullOrBlank() && user.firstName.isNullOrBlank()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the icon button does not use, so the button
        // stays pinned to the right end of the row.
        Text(
            text = if (isNameEmpty) {
                stringResource(R.string.set_name)
            } else {
                // Last name comes first. listOfNotNull drops null parts before the join, so
                // lastName "A" and firstName "B" give "A B", and lastName "A" with a null
                // firstName gives "A". That value is then inserted into card_item_name.
                stringResource(
                    R.string.card_item_name,
                    user.run { listOfNotNull(lastName, firstName).joinToString(" ") }
                )
            },
            modifier = Modifier.weight(1f),
            color = if (isNameEmpty) AppTheme.colors.hint else AppTheme.colors.text,
            style = AppTheme.typography.headline
        )
        Spacer(modifier = Modifier.width(4.dp))
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            IconButton(onClick = onClick) {
                Icon(
                    painter = painterResource(2131165362),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Groups the screen's smaller composables together with the CardUiState model that
 * PointCardCoupons switches on.
 */
object LoyaltyCardComposables {

    /**
     * バッジ（ドット）
     */
    @Composable
    fun BadgeDot() {
        // The clip comes before the background so the red fill is painted as an 8dp circle rather
        // than a square.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(Color.Red)
        )
    }

    @Composable
    fun ActionButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Centers a message above a full-width text button that calls onClick. PointCardCoupons
        // uses it to show an error with a retry action.
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.textStyles.message.copy(
                    color = Color(0xFF333333),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
            AppTextButton(
                stringResource(2131886156),
                onClick,
                Modifier.fillMaxWidth(),
                AppTheme.typography.button
            )
        }
    }

    /**
     * ローディング
     */
    @Composable
    fun LoadingIndicator(
        modifier: Modifier = Modifier
    ) {
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        val indicatorColor = if (isInspectionMode) Color(0xFFF44336) else Color(context.getPrimaryColor())
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = indicatorColor)
        }
    }

    /**
     * バッジ
     */
    @Composable
    fun BadgeCount(
        badge: Badge
    ){
        // Counts of 100 or more are capped at "99+", so 7 shows "7" and 100 shows "99+".
        // CircleShape on the fixed 14dp height turns the background into a pill once the text is
        // wider than it is tall.
        Text(
            text = if (badge.number >= 100) "99+" else "${badge.number}",
            modifier = Modifier
                .height(14.dp)
                .background(Color.Red, CircleShape)
                .padding(horizontal = 4.dp),
            textAlign = TextAlign.Center,
            style = LocalTextStyle.current.copy(
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Default
            )
        )
    }

    /**
     * その他
     */
    @Composable
    fun OthersComposable(
        user: User?,
        pointCard: CardUiState.CardSummary?,
        coupons: List<UserCoupon>?,
        isIconHidden: Boolean,
        isLoggedIn: Boolean,
        isLoadPhysicalCardVisible: Boolean,
        isPromoCodeInputVisible: Boolean,
        otherItems: List<OtherItem>,
        onUserClick: () -> Unit,
        onPointCardClick: () -> Unit,
        onStampCardClick: (CardUiState.CardSummary.StampCard) -> Unit,
        onCouponListClick: () -> Unit,
        onCouponClick: (UserCoupon) -> Unit,
        onOtherItemClick: (OtherItem) -> Unit,
        onPromotionCodeInputClick: () -> Unit,
        onLoginClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The list is rebuilt on every recomposition, in a fixed order: the physical card row,
        // then the promo code row, then the caller's otherItems. stringResource and the
        // composition locals can be read inside apply because apply is inline and runs in the
        // composable body.
        val displayItems = mutableListOf<OtherItem>().apply {
            if (isLoadPhysicalCardVisible) {
                val name = stringResource(2131886578)
                // In inspection mode a platform drawable stands in, so the theme attribute is not
                // resolved.
                val icon = if (LocalInspectionMode.current) {
                    android.R.drawable.ic_secure
                } else {
                    // getThemeResourceId turns a theme attribute into the drawable
                    // resource the current theme points at.
                    LocalContext.current.getThemeResourceId(sc.stamp.briralix.template.R.attr.iconPhysicalCardLoad)
                }
                // Built-in rows get empty strings for the first and fifth arguments and a NUMBER
                // badge with a count of zero.
                add(
                    OtherItem(
                        "",
                        name,
                        icon,
                        AppItemType.PHYSICAL_CARD_LOAD,
                        "",
                        Badge(Badge.BadgeType.NUMBER, 0)
                    )
                )
            }
            if (isPromoCodeInputVisible) {
                val name = stringResource(2131886583)
                val icon = if (LocalInspectionMode.current) {
                    android.R.drawable.ic_secure
                } else {
                    LocalContext.current.getThemeResourceId(sc.stamp.briralix.template.R.attr.iconPromotionCodeInput)
                }
                add(
                    OtherItem(
                        "",
                        name,
                        icon,
                        AppItemType.PROMOTION_CODE_INPUT,
                        "",
                        Badge(Badge.BadgeType.NUMBER, 0)
                    )
                )
            }
            // Caller-supplied items are appended after the built-in rows, in their given order.
            addAll(otherItems)
        }.toList()

        Box(modifier = modifier) {
            // Sections are added as separate lazy items in this order: greeting or login, card
            // summary, coupons, menu rows.
            LazyColumn {
                item {
                    // The greeting needs both isLoggedIn and a non-null user. If either is
                    // missing, the login button is shown instead.
                    if (isLoggedIn && user != null) {
                        UserGreeting(user = user, onClick = onUserClick)
                    } else {
                        AppThemeBox(onClick = onLoginClick)
                    }
                }
                // A null summary adds no item, so the card section disappears and nothing is left
                // in its place.
                when (pointCard) {
                    is CardUiState.CardSummary.BarcodeCard -> item {
                        PointCardItem(item = pointCard.card, onClick = onPointCardClick)
                    }
                    is CardUiState.CardSummary.StampCard -> item {
                        StampCardRow(
                            stampCard = pointCard,
                            modifier = Modifier,
                            onStampCardClick = onStampCardClick
                        )
                    }
                    else -> {}
                }
                // A null coupon list leaves out the whole section. An empty list still shows the
                // header with the empty message.
                if (coupons != null) {
                    item {
                        CouponList(
                            list = coupons,
                            onCouponListClick = onCouponListClick,
                            onCouponClick = onCouponClick
                        )
                    }
                }
                items(displayItems) { item ->
                    OtherItemRow(
                        otherItem = item,
                        isOnline = isIconHidden,
                        modifier = Modifier.clickable {
                            // Only the promo code row is routed to its own callback. The physical
                            // card load row and all caller items go to onOtherItemClick with the
                            // tapped item.
                            if (item.type == AppItemType.PROMOTION_CODE_INPUT) {
                                onPromotionCodeInputClick()
                            } else {
                                onOtherItemClick(item)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * item
     */
    @Composable
    fun OtherItemRow(
        otherItem: OtherItem,
        isOnline: Boolean,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier
                .padding(horizontal = 20.dp, vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When isOnline is true, both icons and the spacer after them are skipped, leaving
            // only the name and the badge.
            if (!isOnline) {
                // If an item has both a URL icon and a resource icon, both are drawn side by side
                // at 14dp each.
                otherItem.iconUrl?.let {
                    AsyncImage(
                        model = it,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        placeholder = rememberPlaceholderPainter { Color.LightGray }
                    )
                }
                otherItem.iconResId?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp)
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
            }
            // weight(1f, fill = false) limits the name to the remaining width without stretching
            // it. The badge therefore sits right after the name, and long names are ellipsized
            // before the badge.
            Text(
                text = otherItem.name,
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption.copy(color = Color(0xFF333333))
            )
            if (otherItem.isShowBadge()) {
                Spacer(modifier = Modifier.width(10.dp))
                // NUMBER shows the count pill and DOT shows the red dot. Any other badge type
                // shows nothing, although the 10dp spacer is still added.
                when (otherItem.badge.badgeType) {
                    Badge.BadgeType.NUMBER -> {
                        BadgeCount(otherItem.badge)
                    }
                    Badge.BadgeType.DOT -> {
                        BadgeDot()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 状態に応じた表示
     */
    @Composable
    fun PointCardCoupons(
        uiState: CardUiState,
        onUserClick: () -> Unit,
        onPointCardClick: () -> Unit,
        onStampCardClick: (CardUiState.CardSummary.StampCard) -> Unit,
        onCouponListClick: () -> Unit,
        onCouponClick: (UserCoupon) -> Unit,
        onOtherItemClick: (OtherItem) -> Unit,
        onPromotionCodeInputClick: () -> Unit,
        onLoginClick: () -> Unit,
        onRetryClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Initial composes nothing, so the screen stays blank until the state moves to Loading,
        // Content or Error.
        when (uiState) {
            CardUiState.Initial -> {

            }
            CardUiState.Loading -> {
                LoadingIndicator(modifier)
            }
            is CardUiState.Content -> {
                // Every field of Content and every callback passes through unchanged. The modifier
                // goes to the outer Box of the list.
                OthersComposable(
                    user = uiState.user,
                    pointCard = uiState.pointCard,
                    coupons = uiState.coupons,
                    isIconHidden = uiState.isIconHidden,
                    isLoggedIn = uiState.isLoggedIn,
                    isLoadPhysicalCardVisible = uiState.isLoadPhysicalCardVisible,
                    isPromoCodeInputVisible = uiState.isPromoCodeInputVisible,
                    otherItems = uiState.otherItems,
                    onUserClick = onUserClick,
                    onPointCardClick = onPointCardClick,
                    onStampCardClick = onStampCardClick,
                    onCouponListClick = onCouponListClick,
                    onCouponClick = onCouponClick,
                    onOtherItemClick = onOtherItemClick,
                    onPromotionCodeInputClick = onPromotionCodeInputClick,
                    onLoginClick = onLoginClick,
                    modifier = modifier
                )
            }
            is CardUiState.Error -> {
                // The throwable is turned into display text through the context, and the button
                // below it calls onRetryClick.
                val context = LocalContext.current
                ActionButton(
                    text = uiState.error.toErrorMessage(context),
                    onClick = onRetryClick,
                    modifier = modifier
                )
            }
            else -> {

            }
        }
    }

    /**
     * スタンプカード情報
     */
    @Composable
    fun StampCardRow(
        stampCard: CardUiState.CardSummary.StampCard,
        modifier: Modifier = Modifier,
        onStampCardClick: (CardUiState.CardSummary.StampCard) -> Unit
    ) {
        // Keyed on both the card and the callback, the lambda keeps the same instance across
        // recompositions until either one changes. The card is bound in, so clickable gets a
        // no-argument lambda.
        val onClick = remember(stampCard, onStampCardClick) {
            { onStampCardClick(stampCard) }
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(10.dp))
                .clickable(onClick = onClick)
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The three integers go into card_stamp_card_title in this order: stampCount,
            // maxStampCount, currentCardIndex.
            Text(
                text = stringResource(
                    R.string.card_stamp_card_title,
                    stampCard.stampCount,
                    stampCard.maxStampCount,
                    stampCard.currentCardIndex
                ),
                color = AppTheme.colors.text,
                style = AppTheme.typography.title
            )
            Icon(
                painter = painterResource(2131165362),
                contentDescription = null,
                tint = AppTheme.colors.subText
            )
        }
    }

    /**
     * Screen state read by PointCardCoupons. Initial and Loading carry no data, Error carries the
     * throwable, and Content carries everything OthersComposable draws.
     */
    sealed interface CardUiState {

        data class Content(
            val isIconHidden: Boolean,
            val isLoggedIn: Boolean,
            val isLoadPhysicalCardVisible: Boolean,
            val isPromoCodeInputVisible: Boolean,
            val otherItems: List<OtherItem>,
            val pointCard: CardSummary?,
            val user: User?,
            val coupons: List<UserCoupon>?
        ) : CardUiState {
            /**
             * copy replaces only otherItems and leaves every other field unchanged.
             */
            companion object {
                /** The same content with other items (a badge applied to some of them). */
                fun withOtherItems(content: Content, otherItems: List<OtherItem>): Content =
                    content.copy(otherItems = otherItems)
            }
        }

        data class Error(val error: Throwable) : CardUiState

        data object Initial : CardUiState

        data object Loading : CardUiState

        /**
         * The card section OthersComposable can show. A BarcodeCard becomes a PointCardItem and a
         * StampCard becomes a StampCardRow.
         */
        sealed interface CardSummary {

            data class BarcodeCard(val card: PointCard) : CardSummary

            /**
             * The three counts feed the row title. The whole instance is handed back to
             * onStampCardClick when the row is tapped.
             */
            data class StampCard(
                val stampCount: Int,
                val maxStampCount: Int,
                val currentCardIndex: Int,
                val stampDetailLink: String?
            ) : CardSummary
        }
    }
}
