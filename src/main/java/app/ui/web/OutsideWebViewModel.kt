/*
 * Fetches a replacement URL from the repository and publishes it once as a one-shot event, with a
 * loading flag set while the fetch runs. On failure the caller's originalUrl is published instead,
 * so a failed fetch still sends the page on.
 */
package app.ui.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.stamps.OneShotEvent
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.source.NoveraRepository

class OutsideWebViewModel(private val noveraRepository: NoveraRepository) : ViewModel() {

    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingStateData: LiveData<Boolean> = loadingState

    private val hadashindanUrlState: MutableLiveData<OneShotEvent<String>> = MutableLiveData()
    val hadashindanUrlData: LiveData<OneShotEvent<String>> = hadashindanUrlState

    fun fetchHadashindanUrl(originalUrl: String) {
        // A call made while a fetch is running is dropped rather than queued.
        if (loadingState.value == true) {
            return
        }
        viewModelScope.launch {
            loadingState.value = true
            val res = noveraRepository.getHadashindanUrl()
            res.getOrNull()
                ?.let { hadashindanUrlState.value = OneShotEvent(it.url) }
            // If the result holds neither a value nor an exception, no event is published, but
            // loading is still cleared.
            res.exceptionOrNull()
                ?.let { hadashindanUrlState.value = OneShotEvent(originalUrl) }
            loadingState.value = false
        }
    }
}
