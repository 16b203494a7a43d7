/*
 * Holds the barcode card screen's state and loads the template point card. The screen reports each
 * state it renders through onStateChanged, and the initial LoadingState starts load. A load passes
 * through LoadedState and ends in ReadyState on success, or in ErrorDataState or AuthRequiredState
 * on failure. Copying to the clipboard sends a message resource on messages, and clearError turns
 * an ErrorDataState back into a ReadyState with the same data.
 */
package app.pointcard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.source.CardRepository
import sc.stamp.briralix.data.source.PointCardRepository
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.log.AppLog
import app.pointcard.UiState.AuthRequiredState
import app.pointcard.UiState.ErrorDataState
import app.pointcard.UiState.LoadedState
import app.pointcard.UiState.LoadingState
import app.pointcard.UiState.ReadyState
import sc.stamp.briralix.template.R

class BarcodeCardViewModel(
    private val contextRef: WeakReference<Context>?,
    private val cardRepository: CardRepository,
    private val pointCardRepository: PointCardRepository,
) : ViewModel() {
    /**
     * Starts in LoadingState, so the screen's first onStateChanged call triggers the load.
     */
    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(LoadingState())
    val state: StateFlow<UiState> = mutableState

    private val events: MutableSharedFlow<Unit> = MutableSharedFlow()
    val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

    /**
     * There is no replay, so a message emitted while no collector is subscribed is lost.
     */
    private val messageEvents: MutableSharedFlow<Int> = MutableSharedFlow()

    /** String resources of the messages the screen shows in its snackbar. */
    val messages: SharedFlow<Int> = messageEvents.asSharedFlow()

    /** The first state loads the card; later states need nothing. */
    fun onStateChanged(state: UiState) {
        if (state is LoadingState) {
            load()
        }
    }

    /** Copies the member code and tells the screen so. */
    fun copyToClipboard(context: Context, code: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(code, code))
        viewModelScope.launch { messageEvents.emit(R.string.text_copied) }
    }

    /** Closes the error dialog and keeps showing the card it was shown over. */
    fun clearError() {
        (state.value as? ErrorDataState)?.let { mutableState.value = ReadyState(it.data) }
    }

    fun load() {
        // Keeps the current card data while a load runs, so the old card can stay on screen.
        // Leaving LoadingState also means a state that is delivered again does not start a second
        // load.
        mutableState.value = LoadedState(data = state.value.currentData)

        viewModelScope.launch {
            cardRepository.getTemplateCard(Briralix.instance.config.miniAppId)
                .onSuccess { data: Data<PointCard> ->
                    pointCardRepository.setPointCard(data.attributes)

                    mutableState.value = ReadyState(data = data)
                }.onFailure { throwable ->
                    AppLog.instance.logError(throwable)
                    // If the current state still holds card data, the failure keeps that data in
                    // ErrorDataState. With no data, as on a first load, the state becomes
                    // AuthRequiredState.
                    mutableState.value = state.value.data?.let { data ->
                        ErrorDataState(data, throwable)
                    } ?: AuthRequiredState(throwable)
                }
        }
    }
}
