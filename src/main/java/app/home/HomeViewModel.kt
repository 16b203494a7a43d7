package app.home

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.log.AppLog
import app.stamps.ContentEvent
import app.stamps.OneShotEvent
import app.support.requiresLogin
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.source.AuthRepository
import sc.stamp.briralix.data.source.HomeRepository
import sc.stamp.briralix.model.HomeWithMetaModel
import sc.stamp.briralix.model.UriType
import sc.stamp.briralix.model.getUriType

/**
 * Loads the home list and its meta (tmpl/home) and turns link taps into one-shot events that
 * HomeFragment handles.
 */
class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val authECUserRepository: AuthRepository,
) : ViewModel() {

    private val mutableModel = MutableLiveData<HomeWithMetaModel>()
    val model: LiveData<HomeWithMetaModel> = mutableModel
    /**
     * meta and metadata are further names for mutableModel, so all three always hold the same
     * value.
     */
    val meta: LiveData<HomeWithMetaModel> = mutableModel
    val metadata: LiveData<HomeWithMetaModel> = mutableModel

    private val mutableError = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = mutableError

    // The error item replaces the list only when there is nothing loaded to show.
    private val mutableErrorVisible = MutableLiveData(false)
    val isErrorVisible: LiveData<Boolean> = mutableErrorVisible

    private val mutableRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = mutableRefreshing

    val isLandscape = MutableLiveData(false)

    // Raised by a screen as it builds; cleared once the home data or its error has come.
    val loading = MutableLiveData(false)

    // Raised by home layout 3 as its view is built.
    val keepSplash = MutableLiveData(false)

    // Text of the EC search field, kept across rebinds of its item.
    val searchQuery = MutableLiveData<String>()

    val errorEvent = MutableLiveData<ContentEvent>()
    val refreshEvent = MutableLiveData<OneShotEvent<Unit>>()
    val authEvent = MutableLiveData<OneShotEvent<Unit>>()
    val scrollTopEvent = MutableLiveData<OneShotEvent<Unit>>()
    val internalWebLink = MutableLiveData<OneShotEvent<String>>()
    val externalWebLink = MutableLiveData<OneShotEvent<String>>()
    val openLink = MutableLiveData<OneShotEvent<String>>()
    val customTabLink = MutableLiveData<OneShotEvent<String>>()
    val pdfLink = MutableLiveData<OneShotEvent<String>>()
    val shopifyLink = MutableLiveData<OneShotEvent<String>>()
    val storesLink = MutableLiveData<OneShotEvent<String>>()
    val brandLink = MutableLiveData<OneShotEvent<OriginalHomeMeta.BrandGroup.Link>>()
    val intentLink = MutableLiveData<OneShotEvent<String>>()
    val customSchemeLink = MutableLiveData<OneShotEvent<String>>()

    /**
     * The first fetch starts when the view model is built, before any screen observes it.
     */
    init {
        load()
    }

    /**
     * A refresh during a load starts a second fetch; whichever finishes last sets the model and
     * error.
     */
    fun refresh() {
        mutableRefreshing.value = true
        load()
    }

    private fun load() {
        viewModelScope.launch {
            // The home is fetched for the configured mini app's id.
            homeRepository.getOriginalHome(Briralix.instance.config.miniAppId)
                .onSuccess {
                    mutableModel.value = HomeWithMetaModel.from(it)
                    mutableError.value = null
                    mutableErrorVisible.value = false
                }
                .onFailure {
                    AppLog.instance.logError(it)
                    // Read before anything is set: with a list already loaded, the error goes out
                    // only as an event and the list stays on screen.
                    val empty = mutableModel.value?.value.isNullOrEmpty()
                    mutableError.value = it
                    mutableErrorVisible.value = empty
                    errorEvent.value = ContentEvent(ContentEvent.Content(it, empty))
                }
            // Runs after success and failure alike, so the refresh spinner and the loading flag
            // always drop.
            mutableRefreshing.value = false
            loading.value = false
        }
    }

    /**
     * Sends the link to the event for its URI type; a page that needs login asks for auth first
     * while logged out.
     */
    fun openLink(link: String) {
        val uri = Uri.parse(link)
        // One event serves whichever branch matches, so each link is handled at most once.
        val event = OneShotEvent(link)
        when (uri.getUriType()) {
            UriType.HTTP, UriType.OPENABLE_INSIDE_BROWSER -> customTabLink.value = event
            // The auth event carries no link, so nothing here opens the page after login.
            UriType.STAMPS -> if (uri.requiresLogin() && !authECUserRepository.isLoggedIn()) {
                authEvent.value = OneShotEvent(Unit)
            } else {
                internalWebLink.value = event
            }
            UriType.STORES_EC -> storesLink.value = event
            UriType.PDF -> pdfLink.value = event
            UriType.SHOPIFY -> shopifyLink.value = event
            UriType.OPENABLE_OUTSIDE_BROWSER -> openLink.value = event
            UriType.INTENT_SCHEME -> intentLink.value = event
            UriType.CUSTOM_SCHEME -> customSchemeLink.value = event
            // Links of no known type go out as external web links.
            UriType.UNKNOWN -> externalWebLink.value = event
        }
    }
}
