package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * The others screen of [fragment]: the first load starts while the state is Initial, and the
 * loaded items are shown once it is Content; a tapped item opens through the fragment.
 */
@Composable
fun OthersScreenContent(fragment: OthersFragment) {
    val viewModel = fragment.getViewModel()
    val uiState by viewModel.uiState.collectAsState()
    LaunchedEffect(uiState) {
        if (uiState == OthersScreen.CardUiState.Initial) viewModel.load()
    }
    val content = uiState as? OthersScreen.CardUiState.Content ?: return
    OthersScreen.OthersComposable(
        user = content.user,
        pointCard = content.pointCard,
        coupons = content.coupons,
        isIconHidden = content.isIconHidden,
        isLoggedIn = content.isLoggedIn,
        isLoadPhysicalCardVisible = content.isLoadPhysicalCardVisible,
        isPromoCodeInputVisible = content.isPromoCodeInputVisible,
        otherItems = content.otherItems,
        onUserClick = {},
        onPointCardClick = {},
        onStampCardClick = {},
        onCouponListClick = {},
        onCouponClick = {},
        onOtherItemClick = fragment::openItem,
        onPromotionCodeInputClick = {},
        onLoginClick = {},
    )
}
