/*
 * Builds each view model the app asks for by checking the requested class: create walks a list of
 * known view model classes, builds the first one that fits, and fills its constructor from
 * repositories held on Briralix.authSession. The SavedStateHandle supplied by the base factory,
 * seeded from defaultArgs, goes to the view models that keep screen state. The Context given to
 * the constructor is handed on only inside a WeakReference. A requested class that fits no branch
 * ends in an IllegalArgumentException.
 */
package app.template.handlers

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import java.lang.ref.WeakReference

import sc.stamp.briralix.template.ui.TemplateViewModel
import sc.stamp.briralix.template.ui.account.VeldeNorAccountViewModel
import sc.stamp.briralix.template.ui.account.LoginViewModel
import sc.stamp.briralix.template.ui.account.CreateAccountViewModel
import sc.stamp.briralix.template.ui.account.CreateVeldeNorAccountViewModel
import sc.stamp.briralix.template.ui.account.StoresUserAuthViewModel
import sc.stamp.briralix.template.ui.account.ProfileRegisterViewModel
import sc.stamp.briralix.template.ui.account.AccountViewModel
import sc.stamp.briralix.template.ui.account.AccountViewModel2
import sc.stamp.briralix.template.ui.account.AccountViewModel3

import app.account.ui.ShopifyWebViewViewModel
import app.account.ui.TemplateAppMetaViewModel
import app.briralix.Briralix
import app.pointcard.BarcodeCardViewModel
import codereader.CodeReaderViewModel
import app.coupons.ui.CouponHistoryViewModel
import app.coupon.detail.CouponListViewModel
import app.ui.compose.ErrorViewModel
import app.home.HomeViewModel
import app.home.ShopifyCartBadgeUpdaterViewModel
import app.home.VeldeNorCartBadgeUpdaterViewModel
import app.orderhistory.OrderListViewModel
import mitevel.PointTransactionViewModel
import screen.ScreenViewModel
import app.shop.ui.ShopListViewModel
import app.shop.ui.ShopMapViewModel
import app.veldenor.webview.VeldeNorWebViewViewModel
import web.CheckinWebViewModel
import app.ui.web.OutsideWebViewModel
import sc.stamp.briralix.template.ui.others.OthersViewModel
import sc.stamp.briralix.template.ui.others.PromoCodeInputViewModel
import sc.stamp.briralix.template.ui.messages.MessagesViewModel
import sc.stamp.briralix.template.ui.coupon.CouponDetailViewModel
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationViewModel
import sc.stamp.briralix.template.ui.user_promotion.UserPromotionViewModel

/**
 * The one factory of the app's view models. Screens create it where they ask for a view model:
 * `ViewModelFactory(this, this, intent.extras)` in an activity, `ViewModelFactory(requireContext(),
 * this, arguments)` in a fragment, `ViewModelFactory(LocalContext.current,
 * LocalSavedStateRegistryOwner.current, null)` in a composable.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory constructor(private val context: Context, owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The base factory calls this for each view model it creates under this owner. handle is
     * already tied to the owner's saved state and prefilled with defaultArgs, so extras or
     * arguments passed to the factory can be read from it. Repositories are read from
     * Briralix.authSession at this moment, so a view model gets whatever instances the session
     * holds when it is created.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // with(modelClass) lets each branch call isAssignableFrom on the requested class. The
        // whole when is then cast to T; the cast is unchecked but holds, because a branch is taken
        // only when its view model can be assigned to modelClass.
        return with (modelClass) {
            // Branches are tried top to bottom and the first match wins. isAssignableFrom is also
            // true when modelClass is a supertype of the listed class, so asking for ViewModel
            // itself yields a TemplateViewModel, and a requested class that several listed classes
            // extend gets the earliest of them; keep this in mind when adding or reordering
            // branches.
            when {
                // Gets nine repositories plus the handle; its inAppRepository parameter is fed
                // from the session's appRepository.
                isAssignableFrom(TemplateViewModel::class.java) -> TemplateViewModel(
                    savedStateHandle = handle,
                    inAppRepository = Briralix.authSession.appRepository,
                    ecUserRepository = Briralix.authSession.ecUserRepository,
                    deviceTokenRepository = Briralix.authSession.deviceTokenRepository,
                    checkinRepository = Briralix.authSession.checkinRepository,
                    unreadMessagesRepository = Briralix.authSession.unreadMessagesRepository,
                    cardRepository = Briralix.authSession.cardRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository,
                    userScriptRepository = Briralix.authSession.userScriptRepository,
                    configRepository = Briralix.authSession.configRepository
                )

                // One of the branches that receives the handle, alongside checkinRepository and
                // cardRepository.
                isAssignableFrom(CodeReaderViewModel::class.java) -> CodeReaderViewModel(
                    savedStateHandle = handle,
                    checkinRepository = Briralix.authSession.checkinRepository,
                    cardRepository = Briralix.authSession.cardRepository
                )

                // Like CreateAccountViewModel, AccountViewModel3 and ProfileRegisterViewModel,
                // this needs nothing but userRepository.
                isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(
                    userRepository = Briralix.authSession.userRepository
                )

                isAssignableFrom(CreateAccountViewModel::class.java) -> CreateAccountViewModel(
                    userRepository = Briralix.authSession.userRepository
                )

                // Checked before AccountViewModel and AccountViewModel2; unlike them, it gets no
                // pointCardRepository.
                isAssignableFrom(AccountViewModel3::class.java) -> AccountViewModel3(
                    userRepository = Briralix.authSession.userRepository
                )

                // AccountViewModel and AccountViewModel2 take the same two repositories, user and
                // point card.
                isAssignableFrom(AccountViewModel::class.java) -> AccountViewModel(
                    userRepository = Briralix.authSession.userRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                isAssignableFrom(AccountViewModel2::class.java) -> AccountViewModel2(
                    userRepository = Briralix.authSession.userRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                // The argument named authECUserRepository takes the auth repository, whose login
                // state decides whether a link asks for auth first.
                isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel(
                    homeRepository = Briralix.authSession.homeRepository,
                    authECUserRepository = Briralix.authSession.authRepository
                )

                // Gets three message repositories: messages, unread messages and message-notified
                // events.
                isAssignableFrom(MessagesViewModel::class.java) -> MessagesViewModel(
                    messageRepository = Briralix.authSession.messageRepository,
                    unreadMessagesRepository = Briralix.authSession.unreadMessagesRepository,
                    messageNotifiedEventRepository = Briralix.authSession.messageNotifiedEventRepository
                )

                // The context reaches the view model only as a WeakReference, so the view model
                // does not keep a screen's Context alive. The view model must expect get() to
                // return null once that Context is collected.
                isAssignableFrom(ShopListViewModel::class.java) -> ShopListViewModel(
                    contextRef = WeakReference(context),
                    shopRepository = Briralix.authSession.shopRepository
                )

                // Its constructor parameter is named repository and is fed the shop repository, as
                // ShopListViewModel is.
                isAssignableFrom(ShopMapViewModel::class.java) -> ShopMapViewModel(
                    repository = Briralix.authSession.shopRepository
                )

                // Another holder of the context as a WeakReference, with card and point card
                // repositories.
                isAssignableFrom(BarcodeCardViewModel::class.java) -> BarcodeCardViewModel(
                    contextRef = WeakReference(context),
                    cardRepository = Briralix.authSession.cardRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                // The second branch given the handle. Its couponRepository parameter takes
                // userCouponRepository, the same session property that CouponListViewModel,
                // CouponDetailViewModel and CouponHistoryViewModel read.
                isAssignableFrom(OthersViewModel::class.java) -> OthersViewModel(
                    savedStateHandle = handle,
                    appRepository = Briralix.authSession.appRepository,
                    cartBadgeRepository = Briralix.authSession.cartBadgeRepository,
                    templateAppMetaRepository = Briralix.authSession.templateAppMetaRepository,
                    unreadMessagesRepository = Briralix.authSession.unreadMessagesRepository,
                    cardRepository = Briralix.authSession.cardRepository,
                    userRepository = Briralix.authSession.userRepository,
                    couponRepository = Briralix.authSession.userCouponRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository,
                    stampCardRepository = Briralix.authSession.stampCardRepository
                )

                isAssignableFrom(PromoCodeInputViewModel::class.java) -> PromoCodeInputViewModel(
                    userRepository = Briralix.authSession.userRepository,
                    templateAppMetaRepository = Briralix.authSession.templateAppMetaRepository
                )

                isAssignableFrom(CheckinWebViewModel::class.java) -> CheckinWebViewModel(
                    checkinRepository = Briralix.authSession.checkinRepository
                )

                // AuthErrorViewModel is checked before ErrorViewModel. Both get user and point
                // card repositories; only ErrorViewModel also gets the context, wrapped in a
                // WeakReference.
                isAssignableFrom(AuthErrorViewModel::class.java) -> AuthErrorViewModel(
                    userRepository = Briralix.authSession.userRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                isAssignableFrom(ErrorViewModel::class.java) -> ErrorViewModel(
                    contextRef = WeakReference(context),
                    userRepository = Briralix.authSession.userRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                // Gets six repositories, among them both authRepository and userRepository, plus
                // the cartBadgeRepository that the badge updater view models below also use.
                isAssignableFrom(ShopifyWebViewViewModel::class.java) -> ShopifyWebViewViewModel(
                    authRepository = Briralix.authSession.authRepository,
                    shopifyUserRepository = Briralix.authSession.shopifyUserRepository,
                    socialPlusRepository = Briralix.authSession.socialPlusRepository,
                    userRepository = Briralix.authSession.userRepository,
                    cartBadgeRepository = Briralix.authSession.cartBadgeRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                isAssignableFrom(ProfileRegisterViewModel::class.java) -> ProfileRegisterViewModel(
                    userRepository = Briralix.authSession.userRepository
                )

                // Here the parameter holding the WeakReference is named context rather than
                // contextRef.
                isAssignableFrom(ECMigrationViewModel::class.java) -> ECMigrationViewModel(
                    context = WeakReference(context),
                    shopifyUserRepository = Briralix.authSession.shopifyUserRepository,
                    cardRepository = Briralix.authSession.cardRepository,
                    templateAppMetaRepository = Briralix.authSession.templateAppMetaRepository
                )
                // Reads the key social_plus_initial_email from the handle without keeping the
                // handle itself. The value comes from defaultArgs or restored saved state, and is
                // null when neither has it. For example, an activity built with
                // ViewModelFactory(this, this, intent.extras) whose extras hold that key gets the
                // value here. It is read once at creation, so later writes to the handle don't
                // reach the view model through this argument.
                isAssignableFrom(CreateVeldeNorAccountViewModel::class.java) -> CreateVeldeNorAccountViewModel(
                    userRepository = Briralix.authSession.userRepository,
                    socialPlusRepository = Briralix.authSession.socialPlusRepository,
                    initialSocialPlusEmailAddress = handle["social_plus_initial_email"]
                )

                // From here on, most branches need one or two repositories and neither the context
                // nor the handle; CouponDetailViewModel is the exception.
                isAssignableFrom(OrderListViewModel::class.java) -> OrderListViewModel(
                    orderRepository = Briralix.authSession.orderRepository
                )

                // Shares cartBadgeRepository with the Shopify web view and both badge updaters.
                // Shares veldeNorUserRepository with the two VeldeNor account view models further
                // down.
                isAssignableFrom(VeldeNorWebViewViewModel::class.java) -> VeldeNorWebViewViewModel(
                    veldeNorUserRepository = Briralix.authSession.veldeNorUserRepository,
                    cartBadgeRepository = Briralix.authSession.cartBadgeRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                isAssignableFrom(TemplateAppMetaViewModel::class.java) -> TemplateAppMetaViewModel(
                    templateAppMetaRepository = Briralix.authSession.templateAppMetaRepository
                )

                // StoresUserAuthViewModel and VeldeNorAccountViewModel are built from the same
                // pair, veldeNorUserRepository and authRepository.
                isAssignableFrom(StoresUserAuthViewModel::class.java) -> StoresUserAuthViewModel(
                    veldeNorUserRepository = Briralix.authSession.veldeNorUserRepository,
                    authRepository = Briralix.authSession.authRepository
                )

                isAssignableFrom(VeldeNorAccountViewModel::class.java) -> VeldeNorAccountViewModel(
                    veldeNorUserRepository = Briralix.authSession.veldeNorUserRepository,
                    authRepository = Briralix.authSession.authRepository
                )

                // Like CouponListViewModel, ShopMapViewModel and both badge updaters, this takes a
                // parameter named plain repository; the session property passed decides what it
                // holds.
                isAssignableFrom(PointTransactionViewModel::class.java) -> PointTransactionViewModel(
                    repository = Briralix.authSession.pointTransactionRepository
                )

                isAssignableFrom(CouponListViewModel::class.java) -> CouponListViewModel(
                    repository = Briralix.authSession.userCouponRepository
                )

                // The last branch given the handle, together with userCouponRepository and
                // templateAppMetaRepository.
                isAssignableFrom(CouponDetailViewModel::class.java) -> CouponDetailViewModel(
                    savedStateHandle = handle,
                    userCouponRepository = Briralix.authSession.userCouponRepository,
                    templateAppMetaRepository = Briralix.authSession.templateAppMetaRepository
                )

                isAssignableFrom(CouponHistoryViewModel::class.java) -> CouponHistoryViewModel(
                    userCouponRepository = Briralix.authSession.userCouponRepository
                )

                isAssignableFrom(UserPromotionViewModel::class.java) -> UserPromotionViewModel(
                    userPromotionRepository = Briralix.authSession.userPromotionRepository
                )

                isAssignableFrom(OutsideWebViewModel::class.java) -> OutsideWebViewModel(
                    noveraRepository = Briralix.authSession.noveraRepository
                )

                // Both cart badge updaters get the same session property, cartBadgeRepository.
                isAssignableFrom(ShopifyCartBadgeUpdaterViewModel::class.java) -> ShopifyCartBadgeUpdaterViewModel(
                    repository = Briralix.authSession.cartBadgeRepository
                )

                isAssignableFrom(VeldeNorCartBadgeUpdaterViewModel::class.java) -> VeldeNorCartBadgeUpdaterViewModel(
                    repository = Briralix.authSession.cartBadgeRepository
                )

                // The last known class. Any class not matched above, including a view model that
                // exists in the app but is not listed here, reaches the else branch, which throws
                // an IllegalArgumentException naming modelClass.
                isAssignableFrom(ScreenViewModel::class.java) -> ScreenViewModel(
                    screenRepository = Briralix.authSession.screenRepository
                )
                else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        } as T
    }
}
