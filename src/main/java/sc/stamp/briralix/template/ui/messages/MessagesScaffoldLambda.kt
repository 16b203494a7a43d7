/*
 * Places the messages content in a Material Scaffold driven by the given ScaffoldState. The
 * scaffold's inner padding goes to MessagesContentLambda, and no bars or other slots are set.
 */
package sc.stamp.briralix.template.ui.messages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import sc.stamp.briralix.model.MessageModel

class MessagesScaffoldLambda(
    private val topBarState: ScaffoldState,
    private val pagingItems: LazyPagingItems<MessageModel>,
    private val snackbarState: LazyListState,
    private val viewModel: MessagesViewModel,
    private val fragment: MessagesFragment
) {

    @Composable
    operator fun invoke() {
        // snackbarState, a LazyListState, becomes the content's scaffoldState parameter, which is
        // the list's scroll state.
        val contentLambda = MessagesContentLambda(
            pagingItems = pagingItems,
            scaffoldState = snackbarState,
            viewModel = viewModel,
            fragment = fragment
        )

        Scaffold(
            scaffoldState = topBarState,
            content = { padding -> contentLambda(padding) }
        )
    }
}
