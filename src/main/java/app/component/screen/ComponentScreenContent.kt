/*
 * Draws a component screen's current UI state inside a pull-to-refresh box with a refresh
 * indicator layered on top. The object holds the observed state, the view model and fixed screen
 * and revision ids; invoke reads state.value to decide whether a load is running and hands the
 * state to ComponentScreen.UiStateContent. Both a pull gesture and the retry callback given to the
 * content call viewModel.load with the same ids, so every reload targets the same screen. The
 * indicator color comes from the context unless inspection mode is active, in which case a fixed
 * color is used.
 */
package app.component.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.support.accentColor
import app.support.statusBarColor
import app.support.toolbarColor
import refresh.rememberRefreshState
import sc.stamp.briralix.data.screen.content.Destination
import screen.ScreenViewModel

/**
 * Called like a composable function with the padding it should apply, so one instance can serve as
 * a content lambda that receives padding values.
 */
class ComponentScreenContent(
    val state: State<ComponentScreen.UiState>,
    val viewModel: ScreenViewModel,
    val screenId: String,
    val revisionId: String,
    val onNavigate: (Destination) -> Unit,
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Only the Loading state counts as loading; any other UiState lets a pull start a new
        // load.
        val isLoading = state.value is ComponentScreen.UiState.Loading
        // The refresh state follows whether a load runs, and its callback always reloads with the
        // same screenId and revisionId.
        val pullRefreshState = rememberRefreshState(isLoading) {
            viewModel.load(screenId, revisionId)
        }

        // pullRefresh is applied before padding, so the gesture area includes the padded margin
        // and the padding shrinks only the space left for the children.
        Box(
            modifier = Modifier.pullRefresh(pullRefreshState).padding(padding),
        ) {
            // The callbacks are onNavigate, viewModel::dismissError and a lambda that reloads with
            // the same screenId and revisionId as a pull does.
            ComponentScreen.UiStateContent(
                state.value,
                onNavigate,
                viewModel::dismissError,
                { viewModel.load(screenId, revisionId) },
                Modifier.fillMaxSize(),
            )
            // The indicator shows as refreshing exactly while a load runs, the same test used for
            // isLoading.
            val isRefreshing = state.value is ComponentScreen.UiState.Loading
            val context = LocalContext.current
            // True when the composable is rendered by tooling such as a preview, where the
            // context-based color helpers are not called.
            val isInspectionMode = LocalInspectionMode.current

            // Fixed palette; outside inspection mode the colors come from the context
            Color(0xFF4D4D4D)
            Color(0xFFB3B3B3)
            Color(0xFFA0A0A0)
            Color(0xFF333333)
            Color(0xFF969696)
            Color(0xFFCBCBCB)
            Color(0xFFE7E7E7)
            Color(0xFFF2F2F2)
            if (!isInspectionMode) {
                Color(toolbarColor(context))
            }
            // The indicator's content color is fixed in inspection mode; otherwise accentColor
            // reads it from the context.
            val indicatorColor = if (isInspectionMode) {
                Color(0xFFF44336)
            } else {
                Color(accentColor(context))
            }
            if (isInspectionMode) {
                Color(0xFF333333)
            } else {
                Color(statusBarColor(context))
            }

            // Declared after the content in the Box, so it is drawn above it, centered at the top
            // edge.
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                contentColor = indicatorColor,
            )
        }
    }

}
