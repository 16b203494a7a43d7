/*
 * Draws the coupon detail screen from the fragment's view model state, inside a scaffold with
 * pull-to-refresh. Each new state value restarts a launched effect that passes it to
 * CouponDetailStateCollector, and the same value goes to CouponComposables.showCouponState for
 * drawing. The drawn content calls back into the view model, and the new state it sets comes back
 * through this same path. Point discount and padding are provided as composition locals to
 * everything inside.
 */
package sc.stamp.briralix.template.ui.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState
import app.support.getThemeColor
import theme.ContentPadding
import theme.LocalPadding
import app.template.handlers.PointDiscountLocals

class CouponDetailComposable(private val fragment: CouponDetailFragment) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        val viewModel = fragment.viewModel
        val uiState = viewModel.uiState.collectAsState()
        val scaffoldState = rememberScaffoldState()
        val coroutineScope = rememberCoroutineScope()
        val uiStateValue = uiState.value
        // Keyed on the state value, so a changed state cancels the running collector and starts a
        // new one, while a value equal to the last one does not restart it.
        LaunchedEffect(uiStateValue) {
            // The collector gets the live State as well as this value, along with the scaffold for
            // snackbars and a scope that outlives this effect.
            CouponDetailStateCollector(coroutineScope, fragment, uiState, scaffoldState).invoke(uiStateValue)
        }
        CompositionLocalProvider(
            PointDiscountLocals.localPointDiscountEnabled provides viewModel.enablePointDiscount,
            LocalPadding provides ContentPadding(16.dp)) {
            Scaffold(scaffoldState = scaffoldState) { contentPadding ->
                val refreshing = uiState.value is CouponUiState.CouponReloadingState
                // The lambda reads uiState.value when the pull happens, so it uses the current
                // state rather than the one from this composition.
                val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh = {
                    fragment.viewModel.loadUserCoupon(uiState.value.couponId, uiState.value.userCoupon)
                })
                Box(
                    modifier = Modifier.pullRefresh(pullRefreshState).padding(contentPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    // onRedeemedCoupon only starts the approval step. The server call goes through
                    // onConsumeCoupon with the passcode, and onStateChanged returns to the loaded
                    // card.
                    CouponComposables.showCouponState(
                        uiState.value,
                        onReloadCoupon = viewModel::loadUserCoupon,
                        onRedeemedCoupon = viewModel::consumeCouponWithoutUserApproval,
                        onCopyCouponCode = CopyCouponCodeLambda(scaffoldState, fragment, coroutineScope),
                        onOpenCouponShareLink = OpenShareLinkLambda(fragment),
                        onShowMessage = ShowMessageLambda(fragment),
                        onConsumeCoupon = viewModel::consumeCoupon,
                        onStateChanged = viewModel::setUiStateAsLoaded,
                        modifier = Modifier.fillMaxSize()
                    )
                    val context = LocalContext.current
                    val inInspectionMode = LocalInspectionMode.current
                    PullRefreshIndicator(
                        refreshing = uiState.value is CouponUiState.CouponReloadingState,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        // Fixed color in the preview, theme color otherwise
                        contentColor = if (inInspectionMode) Color(0xFFF44336) else Color(context.getThemeColor())
                    )
                }
            }
        }
    }
}
