/*
 * Draws the point-card screen from the current UiState inside a pull-to-refresh Box, handing
 * view-model methods and the navigation actions to PointCardScreen.ContentForState and putting a
 * PullRefreshIndicator at the top centre. A pull calls viewModel.load, and both refreshing checks
 * re-read the shared MutableState on each recomposition, so the indicator follows whatever state
 * the view model writes there.
 */
package app.pointcard

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.common.ContextLambda
import app.support.getAccentColor
import app.support.getBackgroundColor
import app.support.getTextColor
import sc.stamp.briralix.template.ui.barcode.OpenHistoryAction
import sc.stamp.briralix.template.ui.barcode.OpenPointDescriptionAction
import sc.stamp.briralix.template.ui.barcode.OpenRankDescriptionAction

/**
 * Holds the view model, the shared state holder, the context and three actions so that invoke can
 * be called as a composable with the caller's padding.
 */
class BarcodeCardScreen(
    private val viewModel: BarcodeCardViewModel,
    private val state: MutableState<UiState>,
    private val onBack: OpenHistoryAction,
    private val context: Context,
    private val onCopy: OpenRankDescriptionAction,
    private val onOpen: OpenPointDescriptionAction
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val isLoadedState = state.value is UiState.LoadedState
        // rememberPullRefreshState keeps one state across recompositions; its refreshing flag is
        // true exactly when the state is LoadedState.
        val pullRefreshState = rememberPullRefreshState(isLoadedState, viewModel::load)

        Box(modifier = Modifier.pullRefresh(pullRefreshState).padding(paddingValues)) {
            // The rank action is bound to the context through RankDescriptionCallback, onOpen is
            // wrapped with the context and the number 6 by ContextLambda, and onBack is passed
            // unchanged.
            PointCardScreen.ContentForState(
                state.value,
                viewModel::copyCode,
                onBack,
                RankDescriptionCallback(context, onCopy),
                ContextLambda(context, 6, onOpen),
                viewModel::resetStateToLoaded,
                viewModel::load,
                Modifier.fillMaxSize(),
            )

            // Uses the same test as isLoadedState, so the indicator and the pull state agree on
            // the refreshing flag.
            val refreshing = state.value is UiState.LoadedState
            val localContext = LocalContext.current
            val isDarkMode = LocalInspectionMode.current

            // Fixed colors are used in place of the context's colors when the flag is set.
            if (!isDarkMode) {
                Color(getBackgroundColor(localContext))
            }
            // In inspection mode the indicator uses a fixed color constant; otherwise it takes the
            // accent color read from the current context.
            val indicatorColor = if (isDarkMode) Color(0xFFF44336) else Color(getAccentColor(localContext))
            if (isDarkMode) {
                Color(0xFF333333)
            } else {
                Color(getTextColor(localContext))
            }

            // Declared after the content inside the Box, so it is drawn on top of it.
            PullRefreshIndicator(
                refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                contentColor = indicatorColor
            )
        }
    }
}
