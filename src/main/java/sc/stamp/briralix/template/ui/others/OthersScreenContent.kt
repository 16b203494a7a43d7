package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.briralix.Briralix
import app.briralix.ComponentScreenAction
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.OtherItem
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity

/**
 * The others screen of [fragment]: ViewModelStateObserver starts the first load and follows the
 * badges once content shows; the state is drawn by PointCardCoupons, and each entry goes on
 * through the fragment's navigation (OthersFragmentDirections).
 */
@Composable
fun OthersScreenContent(fragment: OthersFragment) {
    val viewModel = fragment.getViewModel()
    val uiState = viewModel.uiState.collectAsState()
    // This is the view's lifecycle scope, so work launched here stops when the view is destroyed,
    // even if the fragment itself lives on.
    val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
    // Keyed on the state value, so each new state cancels the running observer and starts a fresh
    // one.
    LaunchedEffect(uiState.value) {
        ViewModelStateObserver(lifecycleScope, uiState, fragment)
    }
    val navController = fragment.findNavController()
    LoyaltyCardComposables.PointCardCoupons(
        uiState = uiState.value,
        onUserClick = ShowResourceMessageAction(fragment),
        onPointCardClick = NavigateToEmptyDetailAction(fragment),
        onStampCardClick = { SelectedItemTextAction(NavigateToStampDetailAction(fragment), it)() },
        onCouponListClick = NavigateToEmptyListAction(fragment),
        onCouponClick = { navController.navigate(OthersFragmentDirections.actionOthersToCouponDetail(it)) },
        onOtherItemClick = { openOtherItem(fragment, it) },
        onPromotionCodeInputClick = {
            navController.navigate(
                OthersFragmentDirections.actionOthersToPromoteCodeInput(fragment.getString(R.string.others_input_promotion_code))
            )
        },
        onLoginClick = { navController.navigate(OthersFragmentDirections.actionOthersToAuth(fragment.getString(R.string.login))) },
        // Back to Initial, from where ViewModelStateObserver loads again.
        onRetryClick = { lifecycleScope.launch(block = ResetUiStateSuspend(viewModel)) },
    )
}

/**
 * Opens a my-page item where its type leads, with the item's name as title and tracking screen.
 * Items that need an account open the login (OthersFragment.openItem) while signed out, as the
 * bottom navigation does; the physical card item opens the code reader in its card mode, and an
 * item with the screen API on its component screen.
 */
fun openOtherItem(fragment: OthersFragment, item: OtherItem) {
    val name = item.name
    // These are the item types that need an account. Each one is also routed in the when below, so
    // a new account-only type has to be added to both places.
    val needsLogin = item.type in listOf(
        AppItemType.ORDER_HISTORY, AppItemType.MESSAGE, AppItemType.BARCODE_CARD, AppItemType.CHECKIN_HISTORY,
        AppItemType.COUPON, AppItemType.COUPON_HISTORY, AppItemType.REFERRAL, AppItemType.ACCOUNT,
    )
    // The login check runs before the screen API check. A signed-out user therefore never reaches
    // a server screen through these types.
    if (needsLogin && !Briralix.authRepository.isLoggedIn()) return fragment.openItem(item)
    // An item with the screen API on opens the screen the server describes (ComponentScreenFragment).
    if (item.enableScreenApi) {
        // The screen and revision ids are null when the item has no screen. The item name becomes
        // the title.
        return fragment.findNavController().navigate(ComponentScreenAction(item.screen?.screenId, item.screen?.revisionId, name))
    }
    val directions = with(OthersFragmentDirections) {
        // Used as an expression with no else, so the when covers every AppItemType. A new type
        // will not compile until it is routed here.
        when (item.type) {
            // The code reader is an activity, not a graph destination, so this returns before any
            // navigation.
            AppItemType.PHYSICAL_CARD_LOAD -> return CodeReaderActivity.Launcher.start(fragment.requireActivity())
            AppItemType.HOME_1 -> actionOthersToHome1(name, name)
            AppItemType.HOME_2 -> actionOthersToHome2(name, name)
            AppItemType.HOME_3 -> actionOthersToHome3(name, name)
            AppItemType.HOME_4 -> actionOthersToHome4(name, name)
            AppItemType.HOME_5 -> actionOthersToHome5(name, name)
            AppItemType.HOME_6 -> actionOthersToHome6(name, name)
            AppItemType.HOME_7 -> actionOthersToHome7(name, name)
            AppItemType.HOME_8 -> actionOthersToHome8(name, name)
            AppItemType.HOME_9 -> actionOthersToHome9(name, name)
            AppItemType.HOME_10 -> actionOthersToHome10(name, name)
            AppItemType.MESSAGE -> actionOthersToMessages(name, name)
            AppItemType.SHOP -> actionOthersToShops(name, name)
            AppItemType.ORDER_HISTORY -> actionOthersToOrder(name, name)
            AppItemType.COUPON -> actionOthersToCouponList(name, name)
            AppItemType.COUPON_HISTORY -> actionOthersToCouponHistory(name, name)
            AppItemType.CHECKIN_HISTORY -> actionOthersToPointTransaction(name, name)
            // CARD opens the same screen as BARCODE_CARD, but only BARCODE_CARD is in the login
            // list.
            AppItemType.BARCODE_CARD, AppItemType.CARD -> actionOthersToBarcodeCard(name, name)
            AppItemType.REFERRAL -> actionOthersToUserPromotion(name, name)
            AppItemType.ACCOUNT -> actionOthersToAccount(name)
            AppItemType.PROMOTION_CODE_INPUT -> actionOthersToPromoteCodeInput(name)
            // These four types all open the item's link, passed as given, in the web page.
            AppItemType.SHORTCUT, AppItemType.EMAIL, AppItemType.WEB, AppItemType.OTHER ->
                actionOthersToWeb(item.link, name, name)
        }
    }
    fragment.findNavController().navigate(directions)
}
