/*
 * Holds the shop list screen's state as LiveData: the loaded shops, whether another page exists,
 * the last error, and a retry flag derived from the error and from whether the list is empty.
 * Construction starts the first load through LoadShopAction. loadShops fetches one page from the
 * repository and either appends it or, for an empty first page, turns it into an error.
 */
package app.shop.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.log.AppLog
import app.stamps.ContentEvent
import app.stamps.OneShotEvent
import app.support.getValueOrDefault
import kotlinx.coroutines.launch
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.source.ShopRepository
import sc.stamp.briralix.model.ShopModel
import java.lang.ref.WeakReference

internal class ShopListViewModel(
    private val contextRef: WeakReference<Context>,
    private val shopRepository: ShopRepository
) : ViewModel() {

    private val shops: MutableLiveData<List<ShopModel>> = MutableLiveData(listOf())
    val shopsLive: LiveData<List<ShopModel>> = shops

    val isListEmpty = shopsLive.map { it.isEmpty() }

    val loading = MutableLiveData(false)
    val loadingLive: LiveData<Boolean> = loading

    private val hasNext = MutableLiveData(false)
    val hasNextLive: LiveData<Boolean> = hasNext

    private val error = MutableLiveData<Throwable?>()
    val errorLive: LiveData<Throwable?> = error
    /**
     * isListEmpty is read only when the error changes, with true passed as the default.
     */
    val errorState = errorLive.map { ContentEvent(ContentEvent.Content(it, isListEmpty.getValueOrDefault(true))) }

    val shopSelection: MutableLiveData<OneShotEvent<Shop>> = MutableLiveData()
    val shopSelectionLive: LiveData<OneShotEvent<Shop>> = shopSelection

    private val showRetry: MediatorLiveData<Boolean> = MediatorLiveData()
    val showRetryLive: LiveData<Boolean> = showRetry

    private fun updateRetryState() {
        // Condition to show Retry: error occurred AND list is empty
        showRetry.value = error.value != null && isListEmpty.getValueOrDefault(true)
    }

    /**
     * This changes only after a page loads successfully, so after a failure it still holds the
     * last page that loaded.
     */
    var currentPage: Int = 1

    init {
        // Recompute the retry condition whenever one of its dependencies changes
        showRetry.addSource(errorLive) { updateRetryState() }
        showRetry.addSource(isListEmpty) { updateRetryState() }

        // The loading flag is set before the first fetch is launched; loadShops itself never
        // changes it.
        loading.value = true
        viewModelScope.launch {
            LoadShopAction(this@ShopListViewModel)()
        }
    }

    suspend fun loadShops(page: Int) {
        val templateId = Briralix.instance.config.miniAppId
        shopRepository.getTemplateShops(templateId, page)
            .onSuccess { result ->
                val tmpShops = mutableListOf<ShopModel>()
                for (data in result.data) {
                    tmpShops.add(ShopModel.from(data))
                }

                // An empty first page becomes an error carrying the shops_empty text, so the retry
                // view shows; that text is null if the context has already been released.
                if (page == 1 && tmpShops.isEmpty()) {
                    shops.value = listOf()
                    hasNext.value = false
                    val message = contextRef.get()?.getString(R.string.shops_empty)
                    error.value = BriralixApiException(ErrorData("", message, null, null))
                } else {
                    // For example, loading page 2 with 10 shops already shown and 5 new ones gives
                    // a list of 15, with the old shops first.
                    if (page != 1) {
                        // Already loaded shops come before the new page
                        tmpShops.addAll(0, shops.getValueOrDefault(listOf()))
                    }
                    shops.value = tmpShops
                    hasNext.value = result.hasNext
                    error.value = null
                }

                currentPage = page
            }
            .onFailure {
                AppLog.instance.logError(it)
                // A failure leaves shops, hasNext and currentPage unchanged.
                error.value = it
            }
    }

}
