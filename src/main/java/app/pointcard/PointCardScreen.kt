/*
 * Shows a membership point card screen in Jetpack Compose, driven by the view model's state flow.
 * Route collects that state, shows queued messages as snackbars and hands the state to
 * ContentForState. ContentForState picks a spinner, an error screen or the card layout in Content.
 * Content stacks the membership card, clickable rank and points panels, optional rank details and
 * expiry, a history button and an optional error dialog. The fragment-facing Content overload
 * resolves the view model and wraps the description callbacks before calling Route.
 */
package app.pointcard

import app.R
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import android.content.Context
import app.style.AppColors
import app.style.LocalTypography
import app.support.formatDate
import app.template.handlers.rememberViewModelFactory
import app.ui.compose.ConfirmDialog
import app.ui.compose.ErrorMessageFormatter
import app.ui.compose.ErrorScreen
import app.ui.compose.MembershipCard
import app.ui.compose.AuthButton
import app.ui.compose.joinLabel
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

/**
 * Stateless namespace object; every member is a composable that takes its data and callbacks as
 * arguments, so none of them keeps state of its own.
 */
internal object PointCardScreen {
    /**
     * Draws a 14dp icon tinted with a fixed color resource; the null content description keeps
     * accessibility services from announcing it.
     */
    @Composable
    fun Logo(modifier: Modifier = Modifier) {
        Icon(
            painter = painterResource(id = R.drawable.logo_ticket),
            contentDescription = null,
            modifier = modifier
                .size(14.dp),
            tint = colorResource(id = 2131034243)
        )
    }

    /**
     * Lays out a label row: the weighted spacer pushes the value and suffix to the right edge, and
     * the fixed 50dp and 10dp widths keep values and suffixes lined up when several rows are
     * stacked.
     */
    @Composable
    fun StatusRow(title: String, value: String, suffix: String) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                modifier = Modifier.width(50.dp),
                text = value,
                textAlign = TextAlign.Right,
                style = LocalTypography.current.label
            )
            Spacer(modifier = Modifier.size(5.dp))
            Text(
                text = suffix,
                modifier = Modifier.width(10.dp),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Renders the loaded card. The caller decides which actions are live by passing empty lambdas,
     * and a non-null errorData adds a dialog over the layout.
     */
    @Composable
    fun Content(
        data: Data<PointCard>,
        errorData: ErrorData?,
        onClickCopyButton: (String) -> Unit,
        onClickConfirmPointHistoryButton: () -> Unit,
        alertDialogs: (Data<PointCard>) -> Unit,
        snackbarHostState: (Data<PointCard>) -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier
    ) {
        // Every panel below reads from these attributes, while the click callbacks receive the
        // whole data wrapper instead.
        val card = data.attributes
        // Scrolls vertically because the card, panels and button together can be taller than the
        // screen.
        Column(
            modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        ) {
            Spacer(modifier = Modifier.size(24.dp))
            MembershipCard(
                card,
                onClickCopyButton,
                Modifier.padding(horizontal = 40.dp),
            )
            // Padding on an empty spacer gives a 27dp vertical gap, the same as a 27dp height.
            Spacer(modifier = Modifier.padding(top = 27.dp))
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                // The rank panel appears only when the card allows it, and a tap on it passes the
                // full data to alertDialogs.
                if (card.isRankVisible) {
                    Panel(modifier = Modifier.clickable { alertDialogs(data) }) {
                        RankCardContent(card)
                    }
                    Spacer(modifier = Modifier.size(15.dp))
                }
                // The points panel is always shown, and a tap passes the full data to
                // snackbarHostState.
                Panel(modifier = Modifier.clickable { snackbarHostState(data) }) {
                    PointsCardContent(card)
                }
                Spacer(modifier = Modifier.size(15.dp))
                // Rank details depend only on a non-null rank, not on isRankVisible. So this block
                // can appear with or without the rank panel above.
                card.rank?.let {
                    Panel {
                        RankDetailsContent(it)
                    }
                    Spacer(modifier = Modifier.size(15.dp))
                }
                // The expiry line appears only when a date is present. It joins a label with the
                // date formatted as year.month.day in dots.
                card.expiresAt?.let {
                    Text(
                        text = joinLabel(stringResource(id = 2131886259), formatDate("yyyy.MM.dd", it)),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.current.text,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.size(15.dp))
                // The history button keeps at least a 42dp touch height even if its text is short.
                AuthButton(
                    text = stringResource(id = 2131886150),
                    onClick = { onClickConfirmPointHistoryButton() },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp)
                )
                Spacer(modifier = Modifier.size(width = 0.dp, height = 30.dp))
            }
        }
        // Drawn after the scrolling column, so it sits above it. Dismissing and confirming both
        // call onDismissErrorDialog, and the dialog stays until the caller stops passing
        // errorData.
        errorData?.let {
            ConfirmDialog(
                onDismissRequest = onDismissErrorDialog,
                confirmText = stringResource(id = 2131886146),
                onConfirm = onDismissErrorDialog,
                title = it.title,
                message = it.detail,
            )
        }
    }

    /**
     * Full-size box that centers a progress indicator in the theme's primary color.
     */
    @Composable
    fun Loading(modifier: Modifier) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = AppColors.current.primary)
        }
    }

    /**
     * Maps each UiState to a screen and decides which callbacks stay active in each state.
     */
    @Composable
    fun ContentForState(
        uiState: UiState,
        onClickCopyButton: (String) -> Unit,
        onClickConfirmPointHistoryButton: () -> Unit,
        alertDialogs: (Data<PointCard>) -> Unit,
        snackbarHostState: (Data<PointCard>) -> Unit,
        dismissErrorAction: () -> Unit,
        onScanBarcodeAction: () -> Unit,
        modifier: Modifier
    ) {
        // ReadyState is the only state where copy and history actions work. ErrorDataState shows
        // the same layout with those actions disabled plus the resolved error dialog, whose
        // dismissal runs dismissErrorAction. Any state not listed draws nothing.
        when (uiState) {

            is UiState.LoadingState -> Loading(
                modifier = modifier
            )

            is UiState.AuthRequiredState -> {
                // Error data is resolved twice with the same context: once for the auth flag and
                // once for the detail text.
                val auth = uiState.resolveErrorData(LocalContext.current).isAuth
                val detail = uiState.resolveErrorData(LocalContext.current).detail
                // The button on this screen runs onScanBarcodeAction. If the error has no detail,
                // a fixed string resource is shown instead.
                ErrorScreen.Content(
                    showButton = true,
                    authRequired = auth,
                    message = detail ?: stringResource(id = 2131886117),
                    onClick = onScanBarcodeAction
                )
            }

            is UiState.ReadyState -> Content(
                data = uiState.data,
                errorData = null,
                onClickCopyButton = onClickCopyButton,
                onClickConfirmPointHistoryButton = { onClickConfirmPointHistoryButton() },
                onDismissErrorDialog = {},
                alertDialogs = alertDialogs,
                snackbarHostState = snackbarHostState,
                modifier = modifier,
            )

            is UiState.LoadedState -> {
                // Loaded data renders the card with copy and history actions disabled, while the
                // panel taps still work. Null data falls back to the spinner.
                uiState.data?.let {
                    Content(
                        data = it,
                        errorData = null,
                        onClickCopyButton = {},
                        onClickConfirmPointHistoryButton = {},
                        onDismissErrorDialog = {},
                        alertDialogs = alertDialogs,
                        snackbarHostState = snackbarHostState,
                        modifier = modifier,
                    )
                } ?: Loading(
                    modifier = modifier,
                )
            }

            is UiState.ErrorDataState -> Content(
                data = uiState.data,
                errorData = uiState.resolveErrorData(LocalContext.current),
                onClickCopyButton = {},
                onClickConfirmPointHistoryButton = {},
                onDismissErrorDialog = dismissErrorAction,
                alertDialogs = alertDialogs,
                snackbarHostState = snackbarHostState,
                modifier = modifier,
            )

            else -> {}
        }
    }

    /**
     * Wraps content in a Card with a 1dp colored border rounded at 5dp. The caller's modifier
     * comes first, so a clickable passed in covers the whole panel.
     */
    @Composable
    fun Panel(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        Card(
            modifier = modifier.border(1.dp, colorResource(id = 2131034164), RoundedCornerShape(5.dp)),
            content = content
        )
    }

    /**
     * The screen as the fragment hosts it: the card's description callbacks take the page's title
     * and text; a null view model is the one the factory gives.
     */
    @Composable
    fun Content(
        viewModel: BarcodeCardViewModel?,
        onClickOpenPointHistoryButton: () -> Unit,
        onClickRankDescription: (String, String) -> Unit,
        onClickPointDescription: (String, String) -> Unit,
    ) {
        // Read here because both description handlers are built with the composition's context.
        val context = LocalContext.current
        // Route takes (Data<PointCard>) -> Unit callbacks, so the two handlers turn card data into
        // the title and text pair the fragment's callbacks take.
        Route(
            viewModel ?: viewModel(factory = rememberViewModelFactory()),
            onClickOpenPointHistoryButton,
            RankDescriptionHandler(context, onClickRankDescription),
            PointDescriptionHandler(context, onClickPointDescription),
        )
    }

    /**
     * Wires the view model to the UI: state goes down to ContentForState and user actions come
     * back as view model calls or the host's callbacks.
     */
    @Composable
    fun Route(
        viewModel: BarcodeCardViewModel = viewModel(factory = rememberViewModelFactory()),
        onClickOpenPointHistoryButton: () -> Unit,
        onClickRankDescription: (Data<PointCard>) -> Unit,
        onClickPointDescription: (Data<PointCard>) -> Unit
    ) {
        // Each new state emitted by the flow recomposes the screen with the latest value.
        val state by viewModel.state.collectAsState()
        val context = LocalContext.current
        val scaffoldState = rememberScaffoldState()
        // Keyed on Unit, this collector starts once and lasts as long as Route is in the
        // composition. Each message is a string resource id resolved through the context. Because
        // showSnackbar suspends until the snackbar closes, messages are shown one at a time in
        // order.
        LaunchedEffect(Unit) {
            viewModel.messages.collect { scaffoldState.snackbarHostState.showSnackbar(context.getString(it)) }
        }
        LaunchedEffect(viewModel.state) {
            viewModel.onStateChanged(state)
        }
        // The scaffold hosts the snackbars, and its content padding is passed down so the content
        // avoids its insets.
        Scaffold(scaffoldState = scaffoldState) {
            // Copying goes through the view model with the current context, closing the error
            // calls clearError, and the error screen's button calls load again.
            ContentForState(
                uiState = state,
                onClickCopyButton = { viewModel.copyToClipboard(context, it) },
                onClickConfirmPointHistoryButton = onClickOpenPointHistoryButton,
                alertDialogs = onClickRankDescription,
                snackbarHostState = onClickPointDescription,
                dismissErrorAction = { viewModel.clearError() },
                onScanBarcodeAction = { viewModel.load() },
                modifier = Modifier.padding(it)
            )
        }
    }
}
