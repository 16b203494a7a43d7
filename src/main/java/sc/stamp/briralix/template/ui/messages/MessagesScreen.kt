/*
 * Paged messages are drawn from a LazyPagingItems stream. The list footer and the pull-to-refresh
 * spinner are both derived from messages.loadState, and clicks, retry and refresh go out through
 * callbacks, so the screen keeps no state except the remembered pull-refresh state. The caller
 * owns the ScaffoldState and the LazyListState, so snackbars and scrolling can be driven from
 * outside.
 */
package sc.stamp.briralix.template.ui.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.compose.AuthButton
import app.ui.compose.FullWidthProgress
import java.text.SimpleDateFormat
import java.util.Locale
import sc.stamp.briralix.model.MessageModel
import sc.stamp.briralix.template.R
import theme.LocalAppTypography
import theme.appColors

/**
 * The message list: a pull-to-refresh list of message cards with a divider under each, a
 * progress row while a page loads and a reload button when loading failed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MessagesContent(
    snackbarState: ScaffoldState,
    messages: LazyPagingItems<MessageModel>,
    listState: LazyListState,
    onMessageClick: (MessageModel) -> Unit,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
) {
    // The spinner shows only while a refresh runs over a non-empty list; the first load shows the
    // progress row instead.
    val refreshing = messages.loadState.refresh == LoadState.Loading && messages.itemCount > 0
    // onRefresh is called when the user pulls. The spinner then follows the refreshing value
    // computed above, not the gesture.
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRefresh)
    Scaffold(scaffoldState = snackbarState) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .padding(padding)
        ) {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // Reading messages[index] is what makes Paging fetch further pages as the list
                // scrolls. A null entry is a page not yet loaded and draws nothing, not even a
                // divider.
                items(messages.itemCount) { index ->
                    val message = messages[index]
                    if (message != null) {
                        MessageCard(message, onMessageClick)
                        Divider(color = appColors().border)
                    }
                }
                val loadState = messages.loadState
                // Loading takes precedence over an error. For example, a first load with itemCount
                // 0 shows only this progress row and no spinner, while a refresh over 10 items
                // shows both the spinner and the row.
                if (loadState.refresh == LoadState.Loading || loadState.append == LoadState.Loading) {
                    item { FullWidthProgress(Modifier.padding(16.dp)) }
                } else if (loadState.refresh is LoadState.Error || loadState.append is LoadState.Error) {
                    // This appears only when nothing is loading and the refresh or append failed;
                    // an error in prepend never shows the button.
                    item {
                        AuthButton(
                            text = stringResource(R.string.reload_page),
                            onClick = onRetry,
                            modifier = Modifier.fillMaxWidth().padding(16.dp)
                        )
                    }
                }
            }
            // The indicator is placed after the list in the Box, so it is drawn on top of it,
            // centred at the top edge.
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * One message: the title (bold while unconfirmed), two lines of its text and the sending date.
 */
@Composable
private fun MessageCard(message: MessageModel, onClick: (MessageModel) -> Unit) {
    val typography = LocalAppTypography.current
    val attributes = message.attributes
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(message) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // An unconfirmed message takes the title style and a confirmed one the body style, so read
        // messages look like plain text.
        Text(
            text = attributes.shopMessageTitle,
            style = if (attributes.isConfirmed) typography.body else typography.title,
            color = appColors().text
        )
        // The message text is cut to two lines, ending in an ellipsis, so every card stays short
        // whatever the message length.
        Text(
            text = attributes.shopMessageText,
            style = typography.body,
            color = appColors().subText,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // A new formatter is built per card. Locale.JAPAN fixes the output regardless of device
        // language, but the time zone is still the device default.
        Text(
            text = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN).format(attributes.sentAt),
            style = typography.caption.copy(fontWeight = FontWeight.Normal),
            color = appColors().hint
        )
    }
}
