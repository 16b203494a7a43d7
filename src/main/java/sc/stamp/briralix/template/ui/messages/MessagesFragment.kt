/*
 * Hosts a Compose screen listing paged messages inside a fragment. Within the composition it
 * obtains MessagesViewModel from a factory given the fragment and its arguments, collects the UI
 * state and paging flow, and forwards lifecycle events to the view model while the composition is
 * alive. Queued events from the state are handled and then consumed. Tapping a message marks it
 * confirmed and navigates to a web screen whose title comes from the navigation argument.
 */
package sc.stamp.briralix.template.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.collectAsLazyPagingItems
import app.template.handlers.ViewModelFactory
import messages.MessagesFragmentArgs
import androidx.compose.material.rememberScaffoldState
import theme.ScaffoldHost
import app.briralix.WebAction

class MessagesFragment : Fragment() {
    /**
     * Supplies the title used when building the detail screen's title on message click.
     */
    private val args: MessagesFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the UI
            // does not outlive the view while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // viewModel() returns the same instance across recompositions for the current
                // store owner. The factory only matters on first creation.
                val viewModel: MessagesViewModel = viewModel(factory = ViewModelFactory(requireContext(), this@MessagesFragment, arguments))
                val uiState = viewModel.uiState.collectAsState()
                val pagingItems = viewModel.pageFlow.collectAsLazyPagingItems()
                val lifecycleOwner = LocalLifecycleOwner.current
                val snackbarState = rememberScaffoldState()
                val listState = rememberLazyListState()

                // Keyed on lifecycleOwner: if the owner changes, the old observer is removed
                // before a new one is added. Each event is passed to the view model with the
                // fragment itself.
                DisposableEffect(lifecycleOwner) {
                    val observer = LifecycleEventObserver { _, event ->
                        viewModel.onLifecycleEvent(event, this@MessagesFragment)
                    }
                    lifecycleOwner.lifecycle.addObserver(observer)
                    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
                }

                // Handle pending events, then mark each one as consumed
                LaunchedEffect(uiState.value.events) {
                    // The effect restarts whenever the events list changes. Only Refresh acts
                    // here, by reloading the paged list, but every event is handed to consumeEvent
                    // whatever its type.
                    for (event in uiState.value.events) {
                        if (event == MessagesEvent.Refresh) pagingItems.refresh()
                        viewModel.consumeEvent(event)
                    }
                }

                ScaffoldHost(null, false, false, null) {
                    // A click marks the message confirmed before navigating, and the web screen's
                    // title is args.title with a fixed suffix. onRetry reloads both the paged list
                    // and the view model's own state, while onRefresh only reloads the paged list.
                    MessagesContent(
                        snackbarState = snackbarState,
                        messages = pagingItems,
                        listState = listState,
                        onMessageClick = { message ->
                            viewModel.markAsConfirmed(message)
                            val title = String.format("%s詳細", args.title)
                            findNavController().navigate(
                                WebAction(
                                message.link, title, null))
                        },
                        onRetry = {
                            pagingItems.refresh()
                            viewModel.refresh()
                        },
                        onRefresh = { pagingItems.refresh() }
                    )
                }
            }
        }
    }
}
