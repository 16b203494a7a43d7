/*
 * Tracks two independent loads, the point card and the Shopify migration token, in one
 * Compose-observable holder and folds them into a single screen state. Each load moves its own
 * LoadingState from INIT to LOADING to LOADED and stores either its value or its error; failures
 * are also sent to errorFlow. uiState is not stored but recomputed from the current holder on
 * every read, so it reflects whichever load changed the holder last.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import timber.log.Timber

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import sc.stamp.briralix.data.LoadingState
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.empty
import sc.stamp.briralix.data.source.CardRepository
import sc.stamp.briralix.data.source.ShopifyUserRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepository

/**
 * cardRepository is internal so the load() extension declared outside the class can use it.
 */
class ECMigrationViewModel(
    internal val context: WeakReference<Context>,
    private val shopifyUserRepository: ShopifyUserRepository,
    internal val cardRepository: CardRepository,
    private val templateAppMetaRepository: TemplateAppMetaRepository
) : ViewModel() {
    sealed interface UiState {
        data object Init : UiState {
            override val isLoading: Boolean
                get() = false
        }

        /**
         * Carries the card data already held, if any, while either load is still running.
         */
        data class Loading(val data: Data<PointCard>? = null) : UiState {
            override val isLoading: Boolean
                get() = true
        }

        data class Success(val data: Data<PointCard>) : UiState {
            override val isLoading: Boolean
                get() = false
        }

        data class Error(val data: Data<PointCard>) : UiState {
            override val isLoading: Boolean
                get() = false
        }

        val isLoading: Boolean
    }

    /**
     * Each update replaces the holder with a modified copy, so Compose sees a new value and
     * readers of uiState recompose.
     */
    internal val holderState = mutableStateOf(UiStateHolder())
    /**
     * Holds the latest failure from either load; as a StateFlow, re-emitting an equal Throwable
     * right after itself is not delivered again.
     */
    internal val errorFlow = MutableStateFlow<Throwable?>(null)
    val errors = errorFlow.asStateFlow()

    /**
     * There is no replay, so an event emitted while nothing collects is lost.
     */
    val refreshEvents = MutableSharedFlow<Unit>()
    val refreshEventsFlow = refreshEvents.asSharedFlow()

    // true each time a code was copied; the screen answers with its snackbar.
    val snackbarState = MutableSharedFlow<Boolean>()

    data class UiStateHolder(
        val pointCardData: Data<PointCard>? = null,
        val migrationToken: ShopifyMigrationToken? = null,
        val pointCardDataLoadingState: LoadingState = LoadingState.INIT,
        val migrationTokenLoadingState: LoadingState = LoadingState.INIT,
        val pointCardDataError: Throwable? = null,
        val migrationTokenError: Throwable? = null,
    ) {
        // Prints only whether the card and token are present, never their contents, next to the
        // states and errors.
        override fun toString(): String {
            val statusMap = mapOf(
                "pointCardData != null" to (pointCardData != null),
                "migrationToken != null" to (migrationToken != null),
                "pointCardDataLoadingState" to pointCardDataLoadingState,
                "migrationTokenLoadingState" to migrationTokenLoadingState,
                "pointCardDataError" to pointCardDataError,
                "migrationTokenError" to migrationTokenError)
            return statusMap.map { "${it.key}: ${it.value}" }.joinToString(", ")
        }
    }

    fun fetchMigrationToken() {
        // The stored token is cleared before the request, so a failed request leaves no earlier
        // token behind in the meta repository.
        templateAppMetaRepository.purgeShopifyMigrationToken()
        viewModelScope.launch {
            holderState.value = currentHolder.copy(
                migrationTokenLoadingState = LoadingState.LOADING,
            )
            shopifyUserRepository.getMigrationToken()
                .onSuccess { token ->
                    templateAppMetaRepository.shopifyMigrationToken = token
                    // Reads holderState.value afresh instead of a captured holder, because load()
                    // may have changed the card fields while this request was suspended.
                    holderState.value = holderState.value.copy(
                        migrationToken = token,
                        migrationTokenError = null
                    )
                }
                .onFailure { e ->
                    holderState.value = holderState.value.copy(
                        migrationTokenError = e
                    )
                    errorFlow.emit(e)
                }
            // LOADED is set after success and failure alike; which one happened is told by the
            // token and error fields.
            holderState.value = holderState.value.copy(
                migrationTokenLoadingState = LoadingState.LOADED,
            )
        }
    }

    val uiState: UiState
        get() {
            val holder = currentHolder

            val isInit =
                holder.pointCardDataLoadingState == LoadingState.INIT
                        && holder.migrationTokenLoadingState == LoadingState.INIT

            // 何らかのローディングが実行中の場合はLoading
            val isLoading =
                holder.pointCardDataLoadingState == LoadingState.LOADING
                        || holder.migrationTokenLoadingState == LoadingState.LOADING
            val data = holder.pointCardData

            // Example: card LOADED with data and token LOADING gives Loading(data); once the token
            // is LOADED with a value it becomes Success(data); with only migrationTokenError set
            // it becomes Error carrying the card data.
            return when {
                isInit -> UiState.Init
                isLoading -> UiState.Loading(data)
                holder.pointCardDataLoadingState == LoadingState.LOADED
                        && holder.migrationTokenLoadingState == LoadingState.LOADED -> {
                    when {
                        data != null && holder.migrationToken != null -> UiState.Success(data)
                        // Without loaded card data, Error falls back to a placeholder built from
                        // an empty id and PointCard.empty.
                        holder.pointCardDataError != null || holder.migrationTokenError != null -> UiState.Error(
                            data ?: Data("", PointCard.empty, null)
                        )

                        else -> {
                            // 未定義のケース
                            Timber.i(
                                IllegalStateException("Unknown uiState, UiStateHolder($holder)")
                            )
                            // Reached when both loads are LOADED with no error recorded, yet the
                            // card or the token is still null.
                            UiState.Error(
                                data ?: Data("", PointCard.empty, null)
                            )
                        }
                    }
                }
                else -> {
                    // 未定義のケース
                    Timber.i(
                        IllegalStateException("Unknown uiState, UiStateHolder($holder)")
                    )
                    // Also covers one load still INIT while the other is LOADED, so that mix
                    // yields Error, not Init or Loading.
                    UiState.Error(data ?: Data("", PointCard.empty, null))
                }
            }
        }

    internal val currentHolder: UiStateHolder get() = holderState.value
}
