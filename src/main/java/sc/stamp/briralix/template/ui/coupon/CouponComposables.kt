/*
 * Renders the coupon detail screen in Jetpack Compose, choosing a layout from a CouponUiState. The
 * stateful entry point, showCouponState, maps each state to one of three things: a full-screen
 * loading or error view, the interactive coupon card, or the same card drawn underneath an overlay
 * (spinner, passcode form, confirm dialog or error dialog). Overlay variants pass a shared no-op
 * handler to the card, so only the overlay reacts to input. They send every close or dismiss
 * through onAction. The card decides which buttons appear from the coupon's EC, Shopify and
 * usability flags.
 */
package sc.stamp.briralix.template.ui.coupon

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ErrorScreen
import components.LoadingScreen
import app.ui.compose.ProgressIndicator
import components.actionButton
import components.cardContainer
import components.choiceDialog
import components.confirmDialog
import components.outlinedActionButton
import components.passcodeForm
import images.NetworkImage
import locals.LocalShopifyUnavailable
import image.rememberPlaceholderPainter
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState
import theme.AppTheme
import theme.AppTypography
import theme.LocalAppTypography
import app.support.DateUtils

/**
 * クーポン画面の Composable 群です。
 */
object CouponComposables {

    /**
     * パスコード入力によるクーポン利用確認を、カードの上に重ねて表示する Composable
     */
    @Composable
    fun showCouponDetail(
        userCoupon: UserCoupon,
        onConfirm: (UserCoupon, String?) -> Unit,
        onAction: (UserCoupon) -> Unit,
        modifier: Modifier
    ) {
        // remember has no key, so the typed passcode survives recomposition at this call site and
        // is not cleared when a different userCoupon is passed. passcodeForm receives the
        // MutableState itself rather than its current value.
        val passcode = remember { mutableStateOf("") }
        // Box draws its children in order, so the card is laid down first and the passcode
        // container is drawn on top of it.
        Box(modifier) {
            // All four card handlers are the no-op, so taps on the card's buttons while the form
            // is shown reach no caller.
            renderCouponCard(
                userCoupon = userCoupon,
                onClickUseCoupon = NullCouponAction,
                onClickCopyCouponCode = NullCouponAction,
                onClickUseCouponForShopify = NullCouponAction,
                onClickFindShopBranch = NullCouponAction,
            )
            cardContainer(contentPadding = PaddingValues(20.dp)) {
                passcodeForm(userCoupon, passcode, onConfirm, onAction)
            }
        }
    }

    /**
     * クーポン利用の確認ダイアログを、カードの上に重ねて表示する Composable
     */
    @Composable
    fun showCouponConsumeConfirm(
        userCoupon: UserCoupon,
        onConfirm: (UserCoupon, String?) -> Unit,
        onAction: (UserCoupon) -> Unit,
        modifier: Modifier
    ) {
        Box(modifier) {
            renderCouponCard(
                userCoupon = userCoupon,
                onClickUseCoupon = NullCouponAction,
                onClickCopyCouponCode = NullCouponAction,
                onClickUseCouponForShopify = NullCouponAction,
                onClickFindShopBranch = NullCouponAction,
            )
            val title = stringResource(R.string.coupon_consume_confirm_title, userCoupon.title)
            val message = stringResource(R.string.coupon_consume_confirm_message)
            val confirmText = stringResource(R.string.coupon_consume_confirm_button)
            // Confirming passes null in place of a passcode, unlike showCouponDetail, which hands
            // the same onConfirm to passcodeForm.
            val onClickConfirm = { onConfirm(userCoupon, null) }
            val cancelText = stringResource(R.string.common_close)
            // Cancelling does not consume the coupon. It reports back through onAction, the same
            // exit the error overlays use.
            val onClickCancel = { onAction(userCoupon) }
            choiceDialog(
                title,
                message,
                confirmText,
                onClickConfirm,
                cancelText,
                onClickCancel,
                contentPadding = PaddingValues(20.dp),
            )
        }
    }

    /**
     * クーポン利用エラーを、カードの上に重ねて表示する Composable
     */
    @Composable
    fun showCouponError(
        userCoupon: UserCoupon,
        data: ErrorData,
        onAction: (UserCoupon) -> Unit,
        modifier: Modifier
    ) {
        Box(modifier) {
            renderCouponCard(
                userCoupon = userCoupon,
                onClickUseCoupon = NullCouponAction,
                onClickCopyCouponCode = NullCouponAction,
                onClickUseCouponForShopify = NullCouponAction,
                onClickFindShopBranch = NullCouponAction,
            )
            // Title and detail are taken straight from the resolved ErrorData; no fallback text is
            // supplied here.
            val title = data.title
            val detail = data.detail
            val confirmText = stringResource(R.string.common_ok)
            // Dismissing the dialog and pressing OK both call onAction, so this state has a single
            // exit and no retry.
            confirmDialog(
                onDismissRequest = { onAction(userCoupon) },
                confirmText = confirmText,
                onConfirm = { onAction(userCoupon) },
                title = title,
                message = detail,
            )
        }
    }


    /**
     * Shared do-nothing handler given to every card drawn beneath an overlay. One instance fills
     * all four card parameters in every overlay function.
     */
    private val NullCouponAction: ((UserCoupon) -> Unit) = {}

    /**
     * 共通のカードレイアウト
     */
    @Composable
    fun renderCouponCard(
        userCoupon: UserCoupon,
        onClickUseCoupon: (UserCoupon) -> Unit,
        onClickCopyCouponCode: (UserCoupon) -> Unit,
        onClickUseCouponForShopify: (UserCoupon) -> Unit,
        onClickFindShopBranch: (UserCoupon) -> Unit,
        modifier: Modifier = Modifier
    ) {

        // The whole card scrolls vertically. The scroll state is remembered per call site, so
        // switching between branches that call renderCouponCard from different places, such as
        // loaded to reloading, starts a fresh scroll position.
        Column(modifier.verticalScroll(rememberScrollState())) {
            // The image area spans the full width and keeps a 375:232 ratio. On a 375dp-wide
            // screen it is 232dp tall; on a 360dp-wide screen it is about 222.7dp tall.
            Box(Modifier.fillMaxWidth().aspectRatio(375f / 232f)) {
                NetworkImage(
                    userCoupon.imageUrl,
                    Modifier.fillMaxSize(),
                    rememberPlaceholderPainter { null },
                    null
                )
                // isUsed is tested before isNotUsable, so a coupon with both flags shows the used
                // label. The else branch yields null, meaning no overlay at all.
                val overlayText = when {
                    // 使用済クーポン
                    userCoupon.isUsed -> {
                        // The used time is formatted to the minute with the yyyy/MM/dd HH:mm
                        // pattern. If usedAt is null, "-" is inserted instead, so the used label
                        // still appears without a time.
                        stringResource(
                            R.string.coupon_used,
                            userCoupon.usedAt?.let {
                                DateUtils.formatDate(
                                    "yyyy/MM/dd HH:mm",
                                    it
                                )
                            } ?: "-")
                    }

                    // 使用不可
                    userCoupon.isNotUsable -> {
                        stringResource(R.string.coupon_expired)
                    }

                    else -> {
                        null
                    }
                }
                // A label covers the image with 90% opaque white and centres the text on it,
                // leaving the picture faintly visible.
                if (overlayText != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White.copy(alpha = 0.9f), RectangleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // プレビュー時は既定サイズの書体を使う
                        val typography =
                            if (LocalInspectionMode.current) AppTypography(16.sp) else LocalAppTypography.current
                        // The label colour is a fixed opaque grey rather than an AppTheme colour,
                        // so it does not follow theme changes.
                        Text(
                            overlayText,
                            style = typography.bodyLarge.copy(color = Color(0xFF969696))
                        )
                    }
                }
            }
            Spacer(Modifier.height(20.dp))
            Column(Modifier.padding(horizontal = 20.dp)) {
                // Long titles are cut to two lines and end with an ellipsis.
                Text(
                    userCoupon.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
                )
                Spacer(Modifier.height(5.dp))
                // Without expiredAt, the no-expiration text is substituted into the
                // coupon_expired_at format instead of a yyyy/MM/dd date, so the expiry line is
                // always shown.
                val expiredAt = userCoupon.expiredAt?.let { DateUtils.formatDate("yyyy/MM/dd", it) }
                    ?: stringResource(R.string.coupon_no_expiration)
                Text(
                    stringResource(R.string.coupon_expired_at, expiredAt),
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
                )
                Spacer(Modifier.height(20.dp))
                // EC coupons show their code and code-based buttons. Other coupons get a single
                // in-shop use button and, after the description, a shop search button.
                if (userCoupon.isEcCoupon) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(5.dp))
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(R.string.coupon_code_label),
                            style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary)
                        )
                        // The code is shown as stored, in the theme's code style, under its
                        // caption inside the rounded 1dp border.
                        Text(userCoupon.code, style = AppTheme.typography.code)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        // Two buttons appear only when LocalShopifyUnavailable is false and the
                        // coupon is both a Shopify coupon and has a shareable link available. If
                        // any of the three checks fails, only the single copy button is shown.
                        if (!LocalShopifyUnavailable.current && userCoupon.isShopifyCoupon && userCoupon.isShopifyShareableLinkAvailable) {
                            // Both layouts label the copy action coupon_use. Here it is outlined
                            // beside the filled Shopify button. Each button has weight 1f, so they
                            // split the row width equally after the 20dp gap.
                            outlinedActionButton(
                                text = stringResource(R.string.coupon_use),
                                onClick = {
                                    onClickCopyCouponCode(userCoupon)
                                },
                                modifier = Modifier.weight(1f).heightIn(min = 45.dp),
                                enabled = userCoupon.isUsable
                            )
                            actionButton(
                                text = stringResource(R.string.coupon_use_shopify),
                                onClick = {
                                    onClickUseCouponForShopify(userCoupon)
                                },
                                modifier = Modifier.weight(1f).heightIn(min = 45.dp),
                                enabled = userCoupon.isUsable
                            )
                        } else {
                            // Alone in the row, weight 1f gives this button the full width. Like
                            // the others, it is disabled whenever isUsable is false.
                            actionButton(
                                text = stringResource(R.string.coupon_use),
                                onClick = {
                                    onClickCopyCouponCode(userCoupon)
                                },
                                modifier = Modifier.weight(1f).heightIn(min = 45.dp),
                                enabled = userCoupon.isUsable
                            )
                        }
                    }
                } else {
                    // The non-EC use button calls onClickUseCoupon rather than the copy handler.
                    // It is disabled whenever isUsable is false, so the layout stays the same but
                    // the action cannot be taken.
                    actionButton(
                        text = stringResource(R.string.coupon_use_for_shop),
                        onClick = {
                            onClickUseCoupon(userCoupon)
                        },
                        modifier = Modifier.fillMaxWidth().heightIn(min = 45.dp),
                        enabled = userCoupon.isUsable
                    )
                }
                Spacer(Modifier.height(20.dp))
                Text(
                    userCoupon.description,
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
                )
                // The shop search button appears only for non-EC coupons and comes after the
                // description rather than next to the use button.
                if (!userCoupon.isEcCoupon) {
                    Spacer(Modifier.height(20.dp))
                    // No enabled argument is passed, so this button does not depend on isUsable
                    // and keeps outlinedActionButton's default.
                    outlinedActionButton(
                        text = stringResource(R.string.search_shop_branch),
                        onClick = {
                            onClickFindShopBranch(userCoupon)
                        },
                        modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp)
                    )
                }
            }
            // A trailing 100dp gap leaves room below the last element when the column is scrolled
            // to its end.
            Spacer(Modifier.height(100.dp))
        }
    }

    /**
     * クーポン読み込みエラー画面を表示する Composable
     * 再読み込みを促す表示
     */
    @Composable
    fun showCouponReadError(
        userCoupon: UserCoupon,
        data: ErrorData,
        onRetry: (UserCoupon) -> Unit,
        onAction: (UserCoupon) -> Unit,
        modifier: Modifier
    ) {
        Box(modifier) {
            renderCouponCard(
                userCoupon = userCoupon,
                onClickUseCoupon = NullCouponAction,
                onClickCopyCouponCode = NullCouponAction,
                onClickUseCouponForShopify = NullCouponAction,
                onClickFindShopBranch = NullCouponAction,
            )
            val title = data.title
            val detail = data.detail
            val retryText = stringResource(R.string.common_retry)
            val closeText = stringResource(R.string.common_close)
            // Unlike showCouponError, this dialog has two buttons. Retry calls onRetry with the
            // shown coupon, while the close button and an outside dismiss both call onAction.
            confirmDialog(
                onDismissRequest = { onAction(userCoupon) },
                confirmText = retryText,
                onConfirm = {
                    onRetry(userCoupon)
                },
                title = title,
                message = detail,
                dismissText = closeText,
                onDismiss = { onAction(userCoupon) },
            )
        }
    }

    /**
     * カードの上に読み込み中表示を重ねる Composable
     */
    @Composable
    fun showCouponLoading(
        userCoupon: UserCoupon,
        modifier: Modifier
    ) {
        Box(modifier) {
            renderCouponCard(
                userCoupon = userCoupon,
                onClickUseCoupon = NullCouponAction,
                onClickCopyCouponCode = NullCouponAction,
                onClickUseCouponForShopify = NullCouponAction,
                onClickFindShopBranch = NullCouponAction,
            )
            // The indicator is composed after the card, so it is drawn over it. The card stays
            // visible, but its handlers are no-ops.
            ProgressIndicator()
        }
    }



    /**
     * The coupon detail screen's state, with the handlers as CouponDetailComposable names them:
     * reload by id, use (confirm or passcode first), copy the code, open the share link, find a
     * shop, consume, and back to the card.
     */
    @Composable
    fun showCouponState(
        uiState: CouponUiState,
        onReloadCoupon: (String, UserCoupon?) -> Unit,
        onRedeemedCoupon: (UserCoupon) -> Unit,
        onCopyCouponCode: (UserCoupon) -> Unit,
        onOpenCouponShareLink: (UserCoupon) -> Unit,
        onShowMessage: (UserCoupon) -> Unit,
        onConsumeCoupon: (UserCoupon, String?) -> Unit,
        onStateChanged: (UserCoupon) -> Unit,
        modifier: Modifier,
    ) = showCouponState(
        uiState,
        onRetry = { onReloadCoupon(uiState.couponId, it) },
        onClickUseCoupon = onRedeemedCoupon,
        onClickCopyCouponCode = onCopyCouponCode,
        onClickUseCouponForShopify = onOpenCouponShareLink,
        onClickFindShopBranch = onShowMessage,
        onConfirm = onConsumeCoupon,
        onAction = onStateChanged,
        modifier = modifier,
    )

    /**
     * Dispatches on the state, and each branch shows exactly one view. States without a coupon use
     * LoadingScreen or ErrorScreen; states with a coupon reuse renderCouponCard, either live or
     * under an overlay. onRetry takes a nullable coupon because the first overload builds it from
     * onReloadCoupon, pairing it with uiState.couponId from the state passed in that composition.
     */
    @Composable
    fun showCouponState(
        uiState: CouponUiState,
        onRetry: (UserCoupon?) -> Unit,
        onClickUseCoupon: (UserCoupon) -> Unit,
        onClickCopyCouponCode: (UserCoupon) -> Unit,
        onClickUseCouponForShopify: (UserCoupon) -> Unit,
        onClickFindShopBranch: (UserCoupon) -> Unit,
        onConfirm: (UserCoupon, String?) -> Unit,
        onAction: (UserCoupon) -> Unit,
        modifier: Modifier,
    ) {
        when (uiState) {
            is CouponUiState.CouponInitState -> {
                // Init and Loading have no coupon to draw, so both fall back to the full-screen
                // loader, which receives the modifier.
                LoadingScreen(modifier)
            }

            is CouponUiState.CouponLoadingState -> {
                LoadingScreen(modifier)
            }

            is CouponUiState.CouponLoadedState -> {
                // Loaded, ReadRequesting and Consumed all show the interactive card with the
                // caller's handlers. While a read request is in flight, no spinner is drawn.
                renderCouponCard(
                    userCoupon = uiState.userCoupon,
                    onClickUseCoupon = onClickUseCoupon,
                    onClickCopyCouponCode = onClickCopyCouponCode,
                    onClickUseCouponForShopify = onClickUseCouponForShopify,
                    onClickFindShopBranch = onClickFindShopBranch,
                    modifier = modifier,
                )
            }

            is CouponUiState.CouponReadRequestingState -> {
                renderCouponCard(
                    userCoupon = uiState.userCoupon,
                    onClickUseCoupon = onClickUseCoupon,
                    onClickCopyCouponCode = onClickCopyCouponCode,
                    onClickUseCouponForShopify = onClickUseCouponForShopify,
                    onClickFindShopBranch = onClickFindShopBranch,
                    modifier = modifier,
                )
            }

            is CouponUiState.CouponReloadingState -> {
                // Reloading and ConsumeRequesting keep the coupon on screen under a spinner rather
                // than switching to the full-screen loader.
                showCouponLoading(uiState.userCoupon, modifier = modifier)
            }

            is CouponUiState.CouponConsumeConfirmState -> {
                // The plain confirm dialog and the passcode form receive the same onConfirm and
                // onAction; only the state class decides which one appears.
                showCouponConsumeConfirm(uiState.userCoupon, onConfirm, onAction, modifier)
            }

            is CouponUiState.ConfirmConsumingPasscodeState -> {
                showCouponDetail(uiState.userCoupon, onConfirm, onAction, modifier)
            }

            is CouponUiState.CouponConsumeRequestingState -> {
                showCouponLoading(uiState.userCoupon, modifier = modifier)
            }

            is CouponUiState.CouponConsumedState -> {
                renderCouponCard(
                    userCoupon = uiState.userCoupon,
                    onClickUseCoupon = onClickUseCoupon,
                    onClickCopyCouponCode = onClickCopyCouponCode,
                    onClickUseCouponForShopify = onClickUseCouponForShopify,
                    onClickFindShopBranch = onClickFindShopBranch,
                    modifier = modifier,
                )
            }

            is CouponUiState.CouponMessageErrorState -> {
                // isAuth and detail both come from error data resolved with the current Context. A
                // null detail falls back to the error_default string.
                val isAuth = uiState.resolveErrorData(LocalContext.current).isAuth
                val detail = uiState.resolveErrorData(LocalContext.current).detail
                val message = detail ?: stringResource(R.string.error_default)
                // ErrorScreen replaces the whole screen and is not given the modifier. Retry hands
                // uiState.userCoupon to onRetry; through the first overload, that becomes
                // onReloadCoupon(couponId, coupon).
                ErrorScreen.show(
                    isAuthError = isAuth,
                    message = message,
                    onRetry = { onRetry(uiState.userCoupon) },
                )
            }

            is CouponUiState.CouponConsumeErrorState -> {
                // Consume errors keep the card under a single OK dialog that returns through
                // onAction; no retry is offered for a failed consume.
                val data = uiState.resolveErrorData(LocalContext.current)
                showCouponError(uiState.userCoupon, data, onAction, modifier)
            }

            is CouponUiState.CouponReadErrorState -> {
                // Read errors get the two-button dialog, so the same onRetry used by the
                // full-screen error can reload the coupon, or onAction can close it.
                val data = uiState.resolveErrorData(LocalContext.current)
                showCouponReadError(uiState.userCoupon, data, onRetry, onAction, modifier)
            }
        }
    }
}
