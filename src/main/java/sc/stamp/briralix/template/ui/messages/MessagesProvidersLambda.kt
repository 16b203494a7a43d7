/*
 * Wraps the messages scaffold in a composition local that sets the base font size to 16 sp. Any
 * composable below it that reads LocalBaseFontSize gets that size. All five constructor values are
 * passed unchanged to MessagesScaffoldLambda, which is invoked at once.
 */
package sc.stamp.briralix.template.ui.messages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import sc.stamp.briralix.model.MessageModel
import theme.BaseFontSize
import theme.LocalBaseFontSize

class MessagesProvidersLambda(
    private val topBarState: ScaffoldState,
    private val pagingItems: LazyPagingItems<MessageModel>,
    private val snackbarState: LazyListState,
    private val viewModel: MessagesViewModel,
    private val fragment: MessagesFragment
) {

    @Composable
    operator fun invoke() {
        CompositionLocalProvider(
            LocalBaseFontSize provides BaseFontSize(16.sp),
        ) {
            // A new MessagesScaffoldLambda is built on each recomposition. It keeps only the
            // values it is given, so nothing is lost by rebuilding it.
            MessagesScaffoldLambda(
                topBarState = topBarState,
                pagingItems = pagingItems,
                snackbarState = snackbarState,
                viewModel = viewModel,
                fragment = fragment
            )()
        }
    }
}
