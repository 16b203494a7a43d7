/*
 * Holds the repositories and LiveData state that the shop web view's fragment, client and handlers
 * reach through the fragment. Each stream is a mutable field for writers paired with a read-only
 * alias for observers.
 */
package app.veldenor.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.stamps.OneShotEvent
import sc.stamp.briralix.data.source.CartBadgeRepository
import sc.stamp.briralix.data.source.PointCardRepository
import sc.stamp.briralix.data.source.VeldeNorUserRepository
import sc.stamp.briralix.data.stores_ec.MultipassToken

class VeldeNorWebViewViewModel(
    val veldeNorUserRepository: VeldeNorUserRepository,
    val cartBadgeRepository: CartBadgeRepository,
    val pointCardRepository: PointCardRepository
) : ViewModel() {
    /**
     * Starts at 100, so cartBadgeBelowLimit is false until a lower count is set: 99 maps to true,
     * and 100 or more maps to false.
     */
    val cartBadgeCount = MutableLiveData(100)
    val cartBadgeCountLive: LiveData<Int> = cartBadgeCount

    val cartBadgeBelowLimit = cartBadgeCountLive.map { it < 100 }

    val loading = MutableLiveData(false)
    val loadingLive: LiveData<Boolean> = loading

    val multipassTokenResult =
        MutableLiveData<OneShotEvent<Pair<MultipassToken, String>>>()
    val multipassTokenResultLive: LiveData<OneShotEvent<Pair<MultipassToken, String>>> =
        multipassTokenResult

    val errorEvent = MutableLiveData<OneShotEvent<Throwable>>()
    val errorEventLive: LiveData<OneShotEvent<Throwable>> = errorEvent

    /**
     * The first argument becomes the request's clientId and the second its redirectUri, which
     * comes back as the second value of the result pair.
     */
    suspend fun fetchMultipassToken(veldeNorPath: String, requestId: String) =
        FetchMultipassTokenCoroutine(this, veldeNorPath, requestId).run()
}
