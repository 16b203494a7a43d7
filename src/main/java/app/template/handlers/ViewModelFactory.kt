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

import account.ShopifyWebViewViewModel
import app.account.ui.TemplateAppMetaViewModel
import app.briralix.Briralix
import app.pointcard.BarcodeCardViewModel
import checkin.CheckinViewModel
import app.coupons.ui.CouponHistoryViewModel
import app.coupon.detail.CouponListViewModel
import app.ui.compose.ErrorViewModel
import home.HomeViewModel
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

@Suppress("UNCHECKED_CAST")
class ViewModelFactory constructor(private val context: Context, owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The when branches are tried in order and the first assignable match wins, so a subclass
        // must appear above its superclass or it gets the wrong type.
        return with (modelClass) {
            when {
                // Every repository is read from the current auth session's container when the view
                // model is created; one created earlier keeps the repositories it was given.
                isAssignableFrom(TemplateViewModel::class.java) -> TemplateViewModel(
                    savedStateHandle = handle,
                    inAppRepository = Briralix.authSession.container().appRepository.value,
                    authInAppRepository = Briralix.authSession.container().authInAppRepository(),
                    eCUserRepository = Briralix.authSession.container().ecUserRepository.value,
                    deviceTokenRepository = Briralix.authSession.container().deviceTokenRepository.value,
                    checkinRepository = Briralix.authSession.container().checkinRepository.value,
                    configRepository = Briralix.authSession.container().configRepository.value,
                    authMembersRepository = Briralix.authSession.container().authMembersRepository(),
                    authDeviceTokenRepository = Briralix.authSession.container().authDeviceTokenRepository(),
                    authCheckinRepository = Briralix.authSession.container().authCheckinRepository(),
                    messageNotifiedEventRepository = Briralix.authSession.container().messageNotifiedEventRepository.value,
                    unreadMessagesRepository = Briralix.authSession.container().unreadMessagesRepository.value,
                    MyCardRepository = Briralix.authSession.container().cardRepository.value,
                    authECUserRepository = Briralix.authSession.container().authEcUserRepository()
                )

                isAssignableFrom(CheckinViewModel::class.java) -> CheckinViewModel(
                    savedStateHandle = handle,
                    checkinRepository = Briralix.authSession.container().checkinRepository.value,
                    cardRepository = Briralix.authSession.container().cardRepository.value
                )

                isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(
                    userRepository = Briralix.authSession.userRepository
                )

                isAssignableFrom(CreateAccountViewModel::class.java) -> CreateAccountViewModel(
                    userRepository = Briralix.authSession.userRepository
                )

                // AccountViewModel3 is checked before AccountViewModel and AccountViewModel2; if
                // one of them extends another, moving these branches changes which constructor
                // runs.
                isAssignableFrom(AccountViewModel3::class.java) -> AccountViewModel3(
                    userRepository = Briralix.authSession.userRepository
                )

                isAssignableFrom(AccountViewModel::class.java) -> AccountViewModel(
                    userRepository = Briralix.authSession.userRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                isAssignableFrom(AccountViewModel2::class.java) -> AccountViewModel2(
                    userRepository = Briralix.authSession.userRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                // The argument named authECUserRepository takes the members repository, not the EC
                // user repository; the parameter names are kept as the constructors declare them.
                isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel(
                    homeRepository = Briralix.authSession.container().homeRepository.value,
                    authECUserRepository = Briralix.authSession.container().authMembersRepository()
                )

                isAssignableFrom(MessagesViewModel::class.java) -> MessagesViewModel(
                    messageRepository = Briralix.authSession.container().messageRepository.value,
                    unreadMessagesRepository = Briralix.authSession.container().unreadMessagesRepository.value,
                    messageNotifiedEventRepository = Briralix.authSession.container().messageNotifiedEventRepository.value
                )

                // The context is held through a WeakReference, so the view model does not keep an
                // Activity alive; it may read null once that context is gone.
                isAssignableFrom(ShopListViewModel::class.java) -> ShopListViewModel(
                    context = WeakReference(context),
                    shopRepository = Briralix.authSession.container().shopRepository.value
                )

                isAssignableFrom(ShopMapViewModel::class.java) -> ShopMapViewModel(
                    shopRepository = Briralix.authSession.container().shopRepository.value
                )

                isAssignableFrom(BarcodeCardViewModel::class.java) -> BarcodeCardViewModel(
                    context = WeakReference(context),
                    cardRepository = Briralix.authSession.container().cardRepository.value,
                    authECUserRepository = Briralix.authSession.container().authEcUserRepository()
                )

                // Here authECUserRepository takes the in-app repository and ecUserRepository takes
                // the auth EC user repository, so the argument names do not match the container
                // members.
                isAssignableFrom(OthersViewModel::class.java) -> OthersViewModel(
                    handle = handle,
                    inAppRepository = Briralix.authSession.container().appRepository.value,
                    authDeviceTokenRepository = Briralix.authSession.container().authDeviceTokenRepository(),
                    authMembersRepository = Briralix.authSession.container().authMembersRepository(),
                    unreadMessagesRepository = Briralix.authSession.container().unreadMessagesRepository.value,
                    cardRepository = Briralix.authSession.container().cardRepository.value,
                    authECUserRepository = Briralix.authSession.container().authInAppRepository(),
                    userCouponRepository = Briralix.authSession.container().userCouponRepository.value,
                    ecUserRepository = Briralix.authSession.container().authEcUserRepository(),
                    stampCardRepository = Briralix.authSession.container().stampCardRepository.value
                )

                isAssignableFrom(PromoCodeInputViewModel::class.java) -> PromoCodeInputViewModel(
                    authECUserRepository = Briralix.authSession.container().authInAppRepository(),
                    authMemberRepository = Briralix.authSession.container().authMembersRepository()
                )

                isAssignableFrom(CheckinWebViewModel::class.java) -> CheckinWebViewModel(
                    checkinRepository = Briralix.authSession.container().checkinRepository.value
                )

                isAssignableFrom(AuthErrorViewModel::class.java) -> AuthErrorViewModel(
                    userRepository = Briralix.authSession.userRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                isAssignableFrom(ErrorViewModel::class.java) -> ErrorViewModel(
                    contextRef = WeakReference(context),
                    userRepository = Briralix.authSession.userRepository,
                    pointCardRepository = Briralix.authSession.pointCardRepository
                )

                // The arguments are crossed: authShopifyRepository gets authRepository and
                // authRepository gets shopifyUserRepository. Check the constructor before renaming
                // anything.
                isAssignableFrom(ShopifyWebViewViewModel::class.java) -> ShopifyWebViewViewModel(
                    authShopifyRepository = Briralix.authSession.container().authRepository.value,
                    authRepository = Briralix.authSession.container().shopifyUserRepository.value,
                    authSocialPlusRepository = Briralix.authSession.container().socialPlusRepository.value,
                    authECUserRepository = Briralix.authSession.container().authInAppRepository(),
                    authDeviceTokenRepository = Briralix.authSession.container().authDeviceTokenRepository(),
                    eCUserRepository = Briralix.authSession.container().authEcUserRepository()
                )

                isAssignableFrom(ProfileRegisterViewModel::class.java) -> ProfileRegisterViewModel(
                    userRepository = Briralix.authSession.userRepository
                )

                isAssignableFrom(ECMigrationViewModel::class.java) -> ECMigrationViewModel(
                    context = WeakReference(context),
                    shopifyUserRepository = Briralix.authSession.container().shopifyUserRepository.value,
                    cardRepository = Briralix.authSession.container().cardRepository.value,
                    authMemberRepository = Briralix.authSession.container().authMembersRepository()
                )
                // The initial email is read from the saved-state handle under
                // "social_plus_initial_email"; it is null when the caller did not put it into the
                // default args.
                isAssignableFrom(CreateVeldeNorAccountViewModel::class.java) -> CreateVeldeNorAccountViewModel(
                    userRepository = Briralix.authSession.userRepository,
                    socialPlusRepository = Briralix.authSession.socialPlusRepository,
                    initialSocialPlusEmailAddress = handle["social_plus_initial_email"]
                )

                isAssignableFrom(OrderListViewModel::class.java) -> OrderListViewModel(
                    orderRepository = Briralix.authSession.container().orderRepository.value
                )

                isAssignableFrom(VeldeNorWebViewViewModel::class.java) -> VeldeNorWebViewViewModel(
                    veldeNorUserRepository = Briralix.authSession.container().veldeNorUserRepository.value,
                    authDeviceTokenRepository = Briralix.authSession.container().authDeviceTokenRepository(),
                    ecUserRepository = Briralix.authSession.container().authEcUserRepository()
                )

                isAssignableFrom(TemplateAppMetaViewModel::class.java) -> TemplateAppMetaViewModel(
                    templateAppMetaRepository = Briralix.authSession.templateAppMetaRepository
                )

                isAssignableFrom(StoresUserAuthViewModel::class.java) -> StoresUserAuthViewModel(
                    veldeNorUserRepository = Briralix.authSession.veldeNorUserRepository,
                    authRepository = Briralix.authSession.authRepository
                )

                isAssignableFrom(VeldeNorAccountViewModel::class.java) -> VeldeNorAccountViewModel(
                    veldeNorUserRepository = Briralix.authSession.veldeNorUserRepository,
                    authRepository = Briralix.authSession.authRepository
                )

                isAssignableFrom(PointTransactionViewModel::class.java) -> PointTransactionViewModel(
                    pointTransactionRepository = Briralix.authSession.container().pointTransactionRepository.value
                )

                isAssignableFrom(CouponListViewModel::class.java) -> CouponListViewModel(
                    userCouponRepository = Briralix.authSession.container().userCouponRepository.value
                )

                isAssignableFrom(CouponDetailViewModel::class.java) -> CouponDetailViewModel(
                    savedStateHandle = handle,
                    userCouponRepository = Briralix.authSession.container().userCouponRepository.value,
                    authMemberRepository = Briralix.authSession.container().authMembersRepository()
                )

                isAssignableFrom(CouponHistoryViewModel::class.java) -> CouponHistoryViewModel(
                    userCouponRepository = Briralix.authSession.container().userCouponRepository.value
                )

                isAssignableFrom(UserPromotionViewModel::class.java) -> UserPromotionViewModel(
                    userPromotionRepository = Briralix.authSession.container().userPromotionRepository.value
                )

                isAssignableFrom(OutsideWebViewModel::class.java) -> OutsideWebViewModel(
                    noveraRepository = Briralix.authSession.container().noveraRepository.value
                )

                isAssignableFrom(ShopifyCartBadgeUpdaterViewModel::class.java) -> ShopifyCartBadgeUpdaterViewModel(
                    authDeviceTokenRepository = Briralix.authSession.container().authDeviceTokenRepository()
                )

                isAssignableFrom(VeldeNorCartBadgeUpdaterViewModel::class.java) -> VeldeNorCartBadgeUpdaterViewModel(
                    authDeviceTokenRepository = Briralix.authSession.container().authDeviceTokenRepository()
                )

                isAssignableFrom(ScreenViewModel::class.java) -> ScreenViewModel(
                    screenRepository = Briralix.authSession.container().screenRepository.value
                )
                else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        } as T
    }
}
