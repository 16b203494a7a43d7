/*
 * Drives the view model's loading flag and its two event streams from one repository call. Loading
 * is written with value, so run must be called on the main thread; results are posted.
 */
package app.veldenor.webview

import app.stamps.OneShotEvent
import sc.stamp.briralix.data.stores_ec.MultipassToken

/**
 * Requests a multipass token and publishes it paired with [redirectUri], or publishes the failure.
 */
class FetchMultipassTokenCoroutine(
    private val viewModel: VeldeNorWebViewViewModel,
    private val clientId: String,
    private val redirectUri: String
) {

    suspend fun run() {
        viewModel.loading.value = true
        val result =
            viewModel.veldeNorUserRepository.createMultipassToken(clientId, redirectUri)
        if (result.isSuccess) {
            val multipassToken = result.getOrThrow()
            viewModel.loading.value = false
            viewModel.multipassTokenResult.postValue(
                OneShotEvent(
                    Pair<MultipassToken, String>(multipassToken, redirectUri)
                )
            )
        }
        // Success and failure are exclusive, so exactly one event is posted and loading is cleared
        // either way.
        result.exceptionOrNull()?.let { throwable ->
            viewModel.loading.value = false
            viewModel.errorEvent.postValue(OneShotEvent(throwable))
        }
    }
}
