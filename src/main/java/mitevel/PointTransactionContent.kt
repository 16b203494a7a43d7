/*
 * Shows a paged list of point transactions in Compose. PointTransactionScreen collects the view
 * model's paging flow into LazyPagingItems and passes it to PagingContent. PagingContent uses the
 * refresh load state to pick what to draw: a spinner, the list, a title-only header for an empty
 * result, or an error screen whose retry calls pagingItems.retry(). TransactionList draws one
 * TransactionItem row per loaded transaction and adds a footer based on the append state. A thin
 * bar is drawn over the content while a refresh runs with rows already on screen.
 */
package mitevel

import sc.stamp.briralix.template.R
import app.support.formatDate
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor
import theme.LocalAppTypography
import app.ui.compose.ErrorMessageFormatter
import app.ui.compose.ErrorScreen
import app.ui.compose.ProgressIndicator
import app.ui.compose.FullWidthProgress
import app.ui.compose.RetryView
import theme.appColors
import app.template.handlers.ViewModelFactory
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import sc.stamp.briralix.BriralixApiException
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import sc.stamp.briralix.data.PointTransaction

object PointTransactionContent {

    /**
     * When no view model is passed, one is obtained through ViewModelFactory from the current
     * context and saved-state registry owner. It is scoped to the nearest ViewModelStoreOwner, so
     * it survives recomposition.
     */
    @Composable
    fun PointTransactionScreen(
        viewModel: PointTransactionViewModel = viewModel(factory = ViewModelFactory(LocalContext.current, LocalSavedStateRegistryOwner.current, null))
    ) {
        // itemCount and loadState on this object are Compose state, so the checks below run again
        // whenever a page arrives or a load state changes.
        val pagingItems = viewModel.pagingData.collectAsLazyPagingItems()
        // Refreshing while items are already shown
        val isRefreshing = pagingItems.loadState.refresh == LoadState.Loading && pagingItems.itemCount > 0
        Scaffold(scaffoldState = rememberScaffoldState()) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                PagingContent(
                    items = pagingItems,
                    onRetry = { pagingItems.retry() },
                    modifier = Modifier.fillMaxSize()
                )
                // Box stacks its children, so the bar lies over the top edge of the list rather
                // than pushing it down. On a first load with no rows, PagingContent shows its own
                // spinner instead.
                if (isRefreshing) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }

    @Composable
    fun PagingContent(
        items: LazyPagingItems<PointTransaction>,
        onRetry: () -> Unit,
        modifier: Modifier
    ) {
        val itemCount = items.itemCount

        // Only the refresh state decides what fills the whole area. Progress and errors for later
        // pages show up in TransactionList's footer instead.
        when (val refreshState = items.loadState.refresh) {
            LoadState.Loading -> {
                // Example: on first open with nothing loaded, a full-size spinner is shown. On a
                // new refresh with 20 rows already shown, the list stays and the screen's bar
                // appears over it.
                if (itemCount == 0) {
                    ProgressIndicator(modifier = modifier)
                } else {
                    TransactionList(items, modifier)
                }
            }
            is LoadState.NotLoading -> {
                // A finished load with zero rows shows only the title header, not an empty list.
                if (itemCount == 0) {
                    PointsHeader(modifier)
                } else {
                    TransactionList(items, modifier)
                }
            }
            is LoadState.Error -> {
                val context = LocalContext.current
                // isAuth is true only when the error is a BriralixApiException whose errorData has
                // isAuth true. Any other throwable, or null errorData, gives false.
                ErrorScreen.Content(
                    isAuth = (refreshState.error as? BriralixApiException)?.errorData?.isAuth == true,
                    message = ErrorMessageFormatter.format(refreshState.error, context),
                    onRetry = onRetry
                )
            }
            else -> {}
        }
    }

    @Composable
    fun PointsHeader(modifier: Modifier) {
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            val text = stringResource(R.string.mypageTitle)
            val titleStyle = LocalAppTypography.current.title
            val context = LocalContext.current
            val isInspectionMode = LocalInspectionMode.current
            val textColor = Color(0xFF333333)
            if (!isInspectionMode) Color(context.getToolbarColor())
            if (isInspectionMode) Color(0xFFF44336) else Color(context.getPrimaryColor())
            if (isInspectionMode) Color(0xFF333333) else Color(context.getSecondaryColor())
            Text(text = text, style = titleStyle.copy(color = textColor))
        }
    }

    @Composable
    fun TransactionItem(
        transaction: PointTransaction,
        modifier: Modifier
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = transaction.description,
                    style = LocalAppTypography.current.body.copy(color = appColors().text)
                )
                // occurredAt is formatted with this pattern string as the receiver of formatDate,
                // giving a zero-padded date and 24-hour time.
                Text(
                    text = "yyyy/MM/dd HH:mm".formatDate(transaction.occurredAt),
                    style = LocalAppTypography.current.caption.copy(color = appColors().subText)
                )
            }
            // The points text is the format argument of pointUnit, so the resource decides where
            // the unit goes.
            Text(
                text = stringResource(R.string.pointUnit, transaction.pointsAsString),
                style = LocalAppTypography.current.body.copy(color = appColors().text)
            )
        }
    }

    @Composable
    fun TransactionList(
        items: LazyPagingItems<PointTransaction>,
        modifier: Modifier
    ) {
        LazyColumn(modifier = modifier) {
            // Reading items[index] tells Paging which position is being shown, which can start the
            // next page load. A null slot draws no row.
            items(count = items.itemCount) { index ->
                val transaction = items[index]
                if (transaction != null) {
                    TransactionItem(transaction = transaction, modifier = Modifier.fillMaxWidth())
                }
            }
            // The footer as the compiled list builds it (TransactionListBuilder): a progress row
            // while the next page loads, a row that retries it when it failed.
            when (items.loadState.append) {
                // At most one footer item is added. NotLoading, including when the last page has
                // been reached, adds none.
                LoadState.Loading -> item { FullWidthProgress() }
                is LoadState.Error -> item { RetryView(items) }
                else -> {}
            }
        }
    }
}
