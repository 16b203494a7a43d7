package sc.stamp.briralix.template.ui

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.stamps.OneShotEvent
import app.support.BottomMenuItem
import app.template.handlers.FcmTokenListener
import app.template.handlers.PushPermissionObserver
import app.template.handlers.checkinCoroutine
import app.template.handlers.dispatchFcmTokenCoroutine
import app.template.handlers.ecMigrationCoroutine
import app.template.handlers.pointCardFetchCoroutine
import app.template.handlers.versionRequirementsCoroutine
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.UniversalNavigationItem
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.ListAndMetaResponse
import sc.stamp.briralix.data.base.referralUrl
import sc.stamp.briralix.data.source.AppRepository
import sc.stamp.briralix.data.source.CardRepository
import sc.stamp.briralix.data.source.CheckinRepository
import sc.stamp.briralix.data.source.ConfigRepository
import sc.stamp.briralix.data.source.DeviceTokenRepository
import sc.stamp.briralix.data.source.ECUserRepository
import sc.stamp.briralix.data.source.PointCardRepository
import sc.stamp.briralix.data.source.UnreadMessagesRepository
import sc.stamp.briralix.data.source.UserScriptRepository

class TemplateViewModel(
    val savedStateHandle: SavedStateHandle,
    val inAppRepository: AppRepository,
    val ecUserRepository: ECUserRepository,
    val deviceTokenRepository: DeviceTokenRepository,
    val checkinRepository: CheckinRepository,
    val unreadMessagesRepository: UnreadMessagesRepository,
    val cardRepository: CardRepository,
    val pointCardRepository: PointCardRepository,
    val userScriptRepository: UserScriptRepository,
    val configRepository: ConfigRepository,
) : ViewModel() {
    @JvmField val showLogo: LiveData<Boolean> = MutableLiveData(false)
    @JvmField val showDivider = MutableLiveData(false)
    @JvmField val title = MutableLiveData<String>()
    @JvmField val showTabBar: LiveData<Boolean> = MutableLiveData(false)
    @JvmField val showNavigation: LiveData<Boolean> = MutableLiveData(true)
    @JvmField val logoUrl: LiveData<String> = MutableLiveData()
    @JvmField val loading: LiveData<Boolean> = MutableLiveData(false)

    // Bottom menu id last selected (BottomMenuSelectionHandler), reselected when the menu is rebuilt.
    val menuItemId = MutableLiveData<Int>()
    val isTopLevelDestination = MutableLiveData<Boolean>()
    val isBottomNavDestination = MutableLiveData<Boolean>()
    val isStartDestination = MutableLiveData<Boolean>()
    val isShopifyConnected = MutableLiveData<Boolean>()
    val isVeldeNorConnected = MutableLiveData<Boolean>()

    // Init until the activity's collector starts the load; runLoadTemplate ends in Success or Error.
    val mutableContentState = MutableStateFlow<ContentState>(ContentState.Init)
    val contentState: StateFlow<ContentState> = mutableContentState

    // Toolbar items of the server's navigation bar, set by each load.
    val menuItems = MutableLiveData<List<UniversalNavigationItem>>()
    val badge: LiveData<Badge> = Briralix.authSession.cartBadgeRepository.cartBadge().asLiveData()
    val messageBadge: LiveData<Badge> = unreadMessagesRepository.unreadMessagesBadge().asLiveData()
    val initialNavigationItem = MutableLiveData<BottomMenuItem>()

    // Requests the activity carries out: a navigation item's own action, a link for the browser,
    // text to share or to show whole, an auth screen (AuthLauncher.REQUEST_*), the shops screen
    // and a dialog of title and message. Each is a one-shot event, handled once.
    val primaryAction = MutableLiveData<OneShotEvent<UniversalNavigationItem>>()
    val webLink = MutableLiveData<OneShotEvent<String>>()
    val sharedText = MutableLiveData<OneShotEvent<String>>()
    val multilineText = MutableLiveData<OneShotEvent<String>>()
    val authRequest = MutableLiveData<OneShotEvent<Int>>()
    val shopsEvent = MutableLiveData<OneShotEvent<Unit>>()
    val dialogInfo = MutableLiveData<OneShotEvent<Pair<String?, String>>>()

    // Whether notifications may be posted, set by the activity from the system state and the
    // permission request's answer.
    val permissionFlow = MutableStateFlow(false)

    val checkinEvent = MutableLiveData<OneShotEvent<Checkin>>()
    val errorEvents = MutableLiveData<OneShotEvent<Throwable>>()
    val dismissEvent = MutableLiveData<OneShotEvent<Unit>>()
    val successEvent = MutableLiveData<OneShotEvent<Unit>>()
    val refreshEvent = MutableLiveData<OneShotEvent<Unit>>()
    val versionRequirementEvent = MutableLiveData<OneShotEvent<Data<ApplicationVersionRequirement>>>()

    fun fetchMeta() {
        viewModelScope.launch { runLoadTemplate(this) }
    }

    /**
     * Items and meta of this mini app; the meta is stored in the template app meta repository, and
     * its navigation bar items become the toolbar menu.
     */
    suspend fun loadTemplateAppMeta(): Result<ListAndMetaResponse<AppItem, TemplateAppMeta>> =
        inAppRepository.getTemplateAppItems(Briralix.requireInstance().config.miniAppId).onSuccess { response ->
            Briralix.templateAppMetaRepository.apply {
                shopCardId = response.meta.shopCardId
                logoUrl = response.meta.icon.orEmpty()
                referralUrl = response.referralUrl
                termsUrl = response.meta.termsUrl
                privacyPolicyUrl = response.meta.privacyPolicyUrl
                needsLoadPhysicalCard = response.meta.needsLoadPhysicalCard
                needsInputPromoCode = response.meta.needsInputPromoCode
                shopifyShopDomain = response.meta.shopify?.shopDomain
                shopifyCustomDomain = response.meta.shopify?.customDomain ?: response.meta.shopify?.shopDomain
                isShopifyMultipassAvailable = response.meta.shopify?.isMultipassAvailable ?: false
                enablePointDiscount = response.meta.shopify?.enablePointDiscount ?: false
                navigationTitleType = response.meta.navibar?.title?.type ?: NavigationTitle.Type.ContentTitle
                navigationTitleIconUrl = response.meta.navibar?.title?.icon
                veldeNorShopDomain = response.meta.veldeNor?.shopDomain
                veldeNorCustomDomain = response.meta.veldeNor?.customDomain
                veldeNorUserName = response.meta.veldeNor?.userName
                myPagePreference = response.meta.myPagePreference
            }
            menuItems.value = response.meta.navibar?.items.orEmpty().map { it.toUniversalNavigationItem() }
        }

    // Logged-in Shopify apps: checks whether the user still has to migrate to the Shopify EC.
    fun fetchShopifyItems() {
        viewModelScope.launch { ecMigrationCoroutine(this@TemplateViewModel) }
    }

    fun fetchVersionRequirements() {
        viewModelScope.launch { versionRequirementsCoroutine(this@TemplateViewModel) }
    }

    fun fetchBarcodeCards() {
        viewModelScope.launch { pointCardFetchCoroutine(this@TemplateViewModel) }
    }

    // The unread count feeds messageBadge through the repository.
    fun loadUnreadMessages() {
        viewModelScope.launch { unreadMessagesRepository.loadUnreadMessages(Briralix.requireInstance().config.miniAppId) }
    }

    fun launchDeepLink(uri: Uri) {
        viewModelScope.launch { checkinCoroutine(this@TemplateViewModel, uri) }
    }

    // Sends the FCM token each time the notification permission turns granted.
    fun pushPermission(): Job = viewModelScope.launch { PushPermissionObserver.observe(this@TemplateViewModel) }

    fun dispatchFcmToken(): Job = viewModelScope.launch { dispatchFcmTokenCoroutine(this@TemplateViewModel) }

    suspend fun fetchFcmToken(): String = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(continuation))
    }
}
