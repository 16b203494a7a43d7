/*
 * Drives a Shopify web view through three state machines (shopping, registration and login) and
 * exposes form inputs, progress flags and one-shot UI events as LiveData for the screen to
 * observe. Handlers such as onStampsAccessTokenTaken and fetchStampsAccessToken ask
 * currentStateMachineType which machine is active, then send the matching event to it. In any
 * other state they only log a warning. fetchStampsAccessToken checks both tokens, raises
 * isFetchingStampsToken, creates the account through shopifyUserRepository, and hands the created
 * user to a block that stores it in stampsUser and posts stampsUserFetchedEvent. Construction
 * starts in the shopping machine.
 */
package app.account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.stamps.OneShotEvent
import com.tinder.StateMachine
import kotlinx.coroutines.launch
import java.util.Date
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters
import sc.stamp.briralix.data.source.AuthRepository
import sc.stamp.briralix.data.source.CartBadgeRepository
import sc.stamp.briralix.data.source.PointCardRepository
import sc.stamp.briralix.data.source.ShopifyUserRepository
import sc.stamp.briralix.data.source.SocialPlusRepository
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.model.shopify.ShoppingStateMachine
import sc.stamp.briralix.model.shopify.StateMachineType
import timber.log.Timber

class ShopifyWebViewViewModel(
    val authRepository: AuthRepository,
    val shopifyUserRepository: ShopifyUserRepository,
    val socialPlusRepository: SocialPlusRepository,
    val userRepository: UserRepository,
    val cartBadgeRepository: CartBadgeRepository,
    val pointCardRepository: PointCardRepository
) : ViewModel() {

    var shopifyDomain: String? = null

    /**
     * currentStateMachineType checks shopping first, so while this is non-null the registration
     * and login handlers below fall into their warning branch, even if another machine is also
     * set.
     */
    var shoppingStateMachine: StateMachine<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect>? = null

    var registrationStateMachine: StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>? = null

    var loginStateMachine: StateMachine<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>? = null

    /**
     * Each progress flag starts at false rather than null, so isBusy's null guard lets the first
     * emission through.
     */
    val isSigningIn = MutableLiveData<Boolean>(false)

    val isFetchingStampsToken = MutableLiveData<Boolean>(false)

    val isRegistering = MutableLiveData<Boolean>(false)

    // True while any of the three progress flags is set
    val isBusy: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Starting at false means observers see "not busy" before any source fires, and the guard
        // below finds a non-null value.
        value = false

        listOf(
            isSigningIn,
            isFetchingStampsToken,
            isRegistering
        ).forEach { data ->
            addSource(data) {
                // All three flags are read again on every change, not just the source that fired,
                // so the result always reflects the combined state.
                val isSigningIn1 = isSigningIn.value
                val isFetchingStampsToken1 = isFetchingStampsToken.value
                val isRegistering1 = isRegistering.value

                // The update is skipped only if some flag has been set to null, and the last
                // combined value stays in place.
                if (value == null ||
                    isSigningIn1 == null ||
                    isFetchingStampsToken1 == null ||
                    isRegistering1 == null
                ) {
                    return@addSource
                }

                // Example: isSigningIn true and the other two false gives true. When isSigningIn
                // returns to false, all three are false and the result is false.
                value = isSigningIn1 || isFetchingStampsToken1 || isRegistering1
            }
        }
    }.distinctUntilChanged()

    val shopifyDomainInput = MutableLiveData<String>()

    val accessTokenInput = MutableLiveData<String>()

    val migrationTokenInput = MutableLiveData<String>()

    init {
        // Instance is created but not kept
        MutableLiveData<String>()
    }

    val firstNameInput = MutableLiveData<String>()

    val lastNameInput = MutableLiveData<String>()

    val stampsUser = MutableLiveData<User>()

    val phoneInput = MutableLiveData<String>()

    val birthdayInput = MutableLiveData<String>()

    val genderInput = MutableLiveData<String>()

    val passwordInput = MutableLiveData<String>()

    val emailInput = MutableLiveData<String>()

    val postalCodeInput = MutableLiveData<String>()

    // The Shopify customer and shop the customer-ID script reported, kept for the next state.
    val customerId = MutableLiveData<String>()

    val shopUrl = MutableLiveData<String>()

    // The social-plus user id the authentication reported, passed on to profile registration.
    val socialPlusUserId = MutableLiveData<String>()

    @JvmField val lineAccessToken = MutableLiveData<String?>()

    @JvmField val lineIdToken = MutableLiveData<String?>()

    val goToLoginEvent = MutableLiveData<OneShotEvent<Unit>>()

    val goToRegistrationEvent = MutableLiveData<OneShotEvent<Unit>>()

    val openShoppingEvent = MutableLiveData<OneShotEvent<Unit>>()

    val showErrorEvent = MutableLiveData<OneShotEvent<Unit>>()

    val navigateBackEvent = MutableLiveData<OneShotEvent<Unit>>()

    val stampsLinkedEvent = MutableLiveData<OneShotEvent<Unit>>()

    val stampsUserFetchedEvent = MutableLiveData<OneShotEvent<Unit>>()

    val reloadPageEvent = MutableLiveData<OneShotEvent<Unit>>()

    val showDialogEvent = MutableLiveData<OneShotEvent<Unit>>()

    val showToastEvent = MutableLiveData<OneShotEvent<Unit>>()

    val openUrlEvent = MutableLiveData<OneShotEvent<Unit>>()

    val clearCartEvent = MutableLiveData<OneShotEvent<Unit>>()

    val finishActivityEvent = MutableLiveData<OneShotEvent<Unit>>()

    val openWebViewEvent = MutableLiveData<OneShotEvent<String>>()

    val showSnackbarEvent = MutableLiveData<OneShotEvent<Unit>>()

    val loadCheckoutsUrlEvent = MutableLiveData<OneShotEvent<Unit>>()

    /**
     * Initializers run in declaration order, so every LiveData above already exists when the
     * shopping machine is built with a listener that holds this view model.
     */
    init {
        initShoppingStateMachine()
    }

    /**
     * The onSuccess callback receives the attributes of the user returned by the update. onFailure
     * receives the unchanged input user, so the caller can keep showing the previous profile.
     */
    suspend fun updateUserProfile(
        stampsUser: User,
        firstName: String?,
        lastName: String?,
        postalCode: String?,
        birthday: Date?,
        gender: Gender?,
        onSuccess: (User) -> Unit,
        onFailure: (User) -> Unit
    ) {
        val params = UpdateUserParameters.Data.Profile(
            user = stampsUser,
            firstName = firstName,
            lastName = lastName,
            zipCode = postalCode,
            birthday = birthday,
            gender = gender
        )
        val result = userRepository.update(params)

        result.getOrNull()?.let {
            onSuccess.invoke(it.attributes)
        }

        if (result.isFailure) {
            onFailure.invoke(stampsUser)
        }
    }

    /**
     * The value called accessToken is sent as customerId and migrationToken as digest. The
     * repository's own migrationToken argument comes from the app meta instead.
     */
    private suspend fun createStampsAccount(
        accessToken: String,
        migrationToken: String,
        onCreated: suspend (User) -> Unit,
        onFailure: () -> Unit
    ) {
        // A missing shop domain throws before any request is made.
        val shopifyShopDomain =
            Briralix.templateAppMetaRepository.shopifyShopDomain ?: throw IllegalStateException(
                "Missing shopify domain")
        // This may be null and is passed through unchanged.
        val token =
            Briralix.templateAppMetaRepository.shopifyMigrationToken?.token
        val result = shopifyUserRepository.create(
            shopifyShopDomain = shopifyShopDomain,
            customerId = accessToken,
            digest = migrationToken,
            migrationToken = token
        )
        // onCreated is a suspend function awaited here, so the launching coroutine finishes all
        // post-creation work before it clears the fetching flag.
        result.getOrNull()?.let {
            onCreated.invoke(it.data.attributes)
        }
        if (result.isFailure) {
            onFailure.invoke()
        }
    }

    /**
     * Forwards the event to whichever of the registration or login machines is active. In the
     * shopping state it only logs.
     */
    fun onStampsAccessTokenTaken() {
        when (currentStateMachineType()) {
            StateMachineType.REGISTRATION -> {
                registrationStateMachine?.transition(RegistrationStateMachine.Event.OnStampsAccessTokenTaken)
            }
            StateMachineType.LOGIN -> {
                loginStateMachine?.transition(LoginStateMachine.Event.OnStampsAccessTokenTaken)
            }
            else -> {
                Timber.w("${currentStateMachineType()?.name ?: "null"} is not supported")
            }
        }
    }

    fun onStampsAccessTokenTakenWithShopping() {
        when (currentStateMachineType()) {
            StateMachineType.REGISTRATION -> {
                registrationStateMachine?.transition(RegistrationStateMachine.Event.OnStampsAccessTokenTakenWithShopping)
            }
            StateMachineType.LOGIN -> {
                loginStateMachine?.transition(LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping)
            }
            else -> {
                Timber.w("${currentStateMachineType()?.name ?: "null"} is not supported")
            }
        }
    }

    fun fetchStampsAccessToken(
        shopifyUserToken: String?,
        shopifyMigrationToken: String?,
        firstName: String?,
        lastName: String?,
        postalCode: String?,
        birthday: Date?,
        gender: Gender?
    ) {
        // If either token is missing, the failure event is sent at once. No request is made and
        // the fetching flag is never raised.
        if (shopifyUserToken == null || shopifyMigrationToken == null) {
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> {
                    registrationStateMachine?.transition(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed)
                }
                StateMachineType.LOGIN -> {
                    loginStateMachine?.transition(LoginStateMachine.Event.OnStampsAccessTokenTakenFailed)
                }
                else -> {
                    Timber.w("${currentStateMachineType()?.name ?: "null"} is not supported")
                }
            }
            return
        }
        viewModelScope.launch {
            // postValue applies on the main thread later, so isBusy updates asynchronously rather
            // than at this call.
            isFetchingStampsToken.postValue(true)
            createStampsAccount(
                accessToken = shopifyUserToken,
                migrationToken = shopifyMigrationToken,
                onCreated = createUserAndUpdateProfileBlock(
                    firstName = firstName,
                    lastName = lastName,
                    displayName = postalCode,
                    birthDate = birthday,
                    gender = gender,
                    onUserCreated = { _stampsUser ->
                        this@ShopifyWebViewViewModel.stampsUser.value = _stampsUser
                        when (currentStateMachineType()) {
                            // stampsUser has already been set at this point. The fetched event is
                            // posted only for registration and login. In the shopping state the
                            // user is stored without any event.
                            StateMachineType.REGISTRATION, StateMachineType.LOGIN -> {
                                stampsUserFetchedEvent.postValue(OneShotEvent(Unit))
                            }
                            else -> {
                                Timber.w("${currentStateMachineType()?.name ?: "null"} is not supported")
                            }
                        }
                    },
                    viewModel = this@ShopifyWebViewViewModel
                ),
                onFailure = {
                    when (currentStateMachineType()) {
                        StateMachineType.REGISTRATION -> {
                            registrationStateMachine?.transition(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed)
                        }
                        StateMachineType.LOGIN -> {
                            loginStateMachine?.transition(LoginStateMachine.Event.OnStampsAccessTokenTakenFailed)
                        }
                        else -> {
                            Timber.w("${currentStateMachineType()?.name ?: "null"} is not supported")
                        }
                    }
                }
            )
            // This runs after createStampsAccount returns, which includes the awaited onCreated
            // work, so the busy indicator covers the whole creation and profile step.
            isFetchingStampsToken.postValue(false)
        }
    }

    // A shopping message from the shop's page: the cart may have changed, so the badge is updated.
    fun shopExclusiveLoggedin() {
        // The block runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(block = dispatchCartBadgeUpdateBlock(this))
    }

    /**
     * The first non-null machine wins in the order shopping, registration, login. If none is set,
     * the result is null and handlers log "null is not supported".
     */
    fun currentStateMachineType(): StateMachineType? {
        return when {
            shoppingStateMachine != null -> StateMachineType.SHOPPING
            registrationStateMachine != null -> StateMachineType.REGISTRATION
            loginStateMachine != null -> StateMachineType.LOGIN
            else -> null
        }
    }

    fun initShoppingStateMachine() {
        // All three machines are cleared first, so only the new shopping machine remains and
        // currentStateMachineType reports SHOPPING.
        shoppingStateMachine = null
        registrationStateMachine = null
        loginStateMachine = null
        // The transition listener gets this view model, which lets the machine's side effects
        // reach its LiveData and methods.
        shoppingStateMachine = ShoppingStateMachine.Builder().build(ShoppingTransitionListener(
            this@ShopifyWebViewViewModel))
    }
}
