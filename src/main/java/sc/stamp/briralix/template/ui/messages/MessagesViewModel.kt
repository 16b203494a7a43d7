/*
 * Supplies the messages screen with a paged message list and a state flow of queued events. Pages
 * are loaded from the repository for the configured mini app id and cached in viewModelScope. Each
 * emission is combined with readMessageIds from uiState, so the list can change without loading
 * the pages again. Each notification from the notified-event repository queues a Refresh event,
 * and events stay queued until consumeEvent removes them. Resuming the fragment reloads the unread
 * count.
 */
package sc.stamp.briralix.template.ui.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.map
import app.briralix.Briralix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messages.MessagesContent
import messages.readMessage
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import sc.stamp.briralix.data.source.MessageNotifiedEventRepository
import sc.stamp.briralix.data.source.MessageRepository
import sc.stamp.briralix.data.source.UnreadMessagesRepository
import sc.stamp.briralix.model.MessageModel

class MessagesViewModel(
    private val messageRepository: MessageRepository,
    internal val unreadMessagesRepository: UnreadMessagesRepository,
    private val messageNotifiedEventRepository: MessageNotifiedEventRepository
) : ViewModel() {
    /**
     * events is a list, so the same event can be queued twice. Because Refresh is a data object,
     * two queued Refresh entries are equal, and one consumeEvent call removes only one of them.
     */
    internal val mutableUiState = MutableStateFlow(
        MessagesContent(
            events = emptyList(),
        )
    )
    val uiState: StateFlow<MessagesContent> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Every emitted notification queues exactly one Refresh, whatever its payload.
            messageNotifiedEventRepository.messageNotifiedEvent().collectLatest {
                onEvent(MessagesEvent.Refresh)
            }
        }
    }

    /**
     * Loads one page of messages per integer key, with keys starting at 1.
     */
    private class MessagesPagingSource(
        private val miniAppId: String,
        private val messageRepository: MessageRepository
    ) : PagingSource<Int, MessageModel>() {
        /**
         * A refresh or invalidation always restarts at page 1, not near the current scroll
         * position.
         */
        override fun getRefreshKey(state: PagingState<Int, MessageModel>): Int? = 1

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageModel> {
            // The first load has no key, so it requests page 1.
            val page = params.key ?: 1
            // A repository failure becomes LoadResult.Error for that load. On success, page 1 has
            // no previous key, and the next key exists only while hasNext holds. For example, page
            // 3 with hasNext false gives prevKey 2 and nextKey null, so appending stops.
            return messageRepository.getMiniAppMessages(page, miniAppId).fold(
                onFailure = { error -> LoadResult.Error(error) },
                onSuccess = { response ->
                    LoadResult.Page(
                        data = response.data.map { MessageModel.from(it) },
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (response.hasNext) page + 1 else null
                    )
                }
            )
        }
    }

    // Messages whose ids are in readMessageIds are shown as confirmed.
    val pageFlow: Flow<PagingData<MessageModel>> =
        Pager(
            config = PagingConfig(
                pageSize = 20, 
                prefetchDistance = 3, 
                enablePlaceholders = true
            ), 
            pagingSourceFactory = {
                MessagesPagingSource(
                    Briralix.instance.config.miniAppId,
                    messageRepository
                )
            }
        ).flow.cachedIn(viewModelScope).combine(
            uiState.map { value -> value.readMessageIds }
        ) { pagingData, messageIds ->
            pagingData.map { message ->
                if (messageIds.contains(message.id) && message.attributes.isConfirmed.not()) {
                    // Only isConfirmed changes; the other attributes are kept.
                    message.copy(
                        attributes = message.attributes.copy(
                            isConfirmed = true
                        )
                    )
                } else {
                    // Messages whose ids are not in the set, or that are already confirmed, pass
                    // through as they are.
                    message
                }
            }
        }

    /**
     * Appends the event to the end of the queue.
     */
    fun onEvent(event: MessagesEvent) {
        mutableUiState.update { it.copy(events = it.events + event) }
    }

    /**
     * Removes the first matching entry from the queue.
     */
    fun consumeEvent(event: MessagesEvent) {
        mutableUiState.update { it.copy(events = it.events - event) }
    }

    /**
     * Shows the message as confirmed at once and lowers the unread count by one.
     */
    fun markAsConfirmed(message: MessageModel) {
        // An already confirmed message returns here, so readMessage is not called for it again.
        if (message.attributes.isConfirmed) return
        // Runs in viewModelScope, so the call is cancelled if the view model is cleared.
        viewModelScope.launch { readMessage(this@MessagesViewModel, message) }
    }

    /**
     * Reloads the unread count, which the bottom navigation badge shows.
     */
    fun refresh() {
        // Uses the same configured mini app id as the paging source.
        viewModelScope.launch { unreadMessagesRepository.loadUnreadMessages(Briralix.instance.config.miniAppId) }
    }

    fun onLifecycleEvent(event: Lifecycle.Event, fragment: Fragment) {
        // Only ON_RESUME triggers a reload; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_RESUME) refresh()
    }
}
