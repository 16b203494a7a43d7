/*
 * Shows the paged message list inside a box that responds to pull-to-refresh gestures, with a
 * refresh indicator at the top centre. The gesture state and the indicator use the same refreshing
 * condition, so they agree on when the spinner is shown. The scaffold padding is applied to the
 * box, and the list and the indicator sit inside it.
 */
package sc.stamp.briralix.template.ui.messages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import messagelist.MessageListScreen
import sc.stamp.briralix.model.MessageModel
import theme.ThemeColors

/**
 * Holds the paging items, the list state, the view model and the fragment, so the content can be
 * called with nothing but the scaffold's padding.
 */
class MessagesContentLambda(
    private val pagingItems: LazyPagingItems<MessageModel>,
    private val scaffoldState: LazyListState,
    private val viewModel: MessagesViewModel,
    private val fragment: MessagesFragment
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The screen counts as refreshing only while a refresh load runs and at least one item is
        // loaded. For example, a first load with itemCount 0 gives false, so no spinner shows over
        // an empty list.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = pagingItems.loadState.refresh == LoadState.Loading && pagingItems.itemCount > 0,
            onRefresh = RefreshMessagesLambda(pagingItems)
        )

        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .padding(padding)
        ) {
            // The value passed as scaffoldState is the LazyListState that the list scrolls with.
            MessageListScreen.Content(
                pagingItems,
                MessageClickLambda(viewModel, fragment),
                MessageItemLambda(pagingItems, viewModel),
                scaffoldState,
                null
            )

            // The background is transparent and the colour is the theme's accent for the current
            // context. With scale false, the indicator keeps its size while it is pulled.
            PullRefreshIndicator(
                refreshing = pagingItems.loadState.refresh == LoadState.Loading && pagingItems.itemCount > 0,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = Color.Transparent,
                contentColor = ThemeColors.from(LocalContext.current, LocalInspectionMode.current).accent,
                scale = false
            )
        }
    }
}
