/*
 * Renders a server-described screen in Compose. Root collects a ScreenViewModel's UI state, starts
 * one load while that state is Init, and draws the state inside a Scaffold. UiStateContent maps
 * each UiState to a spinner, a full-page error, or the screen's sections. ScreenContent stacks
 * those sections in a scrolling column, choosing a renderer by layout type, and shows a confirm
 * dialog over them when error data is given. Failure states build their ErrorData from a Context
 * only when drawn.
 */
package app.component.screen

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.carousel.CarouselLayoutRenderer
import app.carousel.DividerLayoutRenderer
import app.carousel.RenderVerticalGridLayout
import app.carousel.renderHorizontalGridLayout
import app.carousel.renderSpacerLayout
import app.ui.compose.ErrorScreen
import app.ui.compose.ProgressIndicator
import app.ui.compose.confirmDialog
import app.template.handlers.ViewModelFactory
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import util.toErrorMessage
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.screen.Screen
import sc.stamp.briralix.data.screen.Section
import sc.stamp.briralix.data.screen.content.Destination
import sc.stamp.briralix.data.screen.layout.CarouselLayout
import sc.stamp.briralix.data.screen.layout.DividerLayout
import sc.stamp.briralix.data.screen.layout.HorizontalGridLayout
import sc.stamp.briralix.data.screen.layout.Layout
import sc.stamp.briralix.data.screen.layout.SpacerLayout
import sc.stamp.briralix.data.screen.layout.VerticalGridLayout
import sc.stamp.briralix.template.R
import screen.ScreenViewModel

object ComponentScreen {

    @Composable
    fun ScreenContent(
        screen: Screen,
        onNavigationRequested: (Destination) -> Unit,
        data: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier,
    ) {
        // Every section goes into one vertically scrolling Column, and the same incoming modifier
        // is also handed to each section renderer.
        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            for (section: Section in screen.sections) {
                // A layout type not matched here reaches the else branch and draws nothing, so a
                // new Layout subtype stays invisible until it gets its own branch.
                when (val layout: Layout = section.layout) {
                    is VerticalGridLayout -> {
                        RenderVerticalGridLayout(layout, section.components, onNavigationRequested, modifier)
                    }
                    is HorizontalGridLayout -> {
                        renderHorizontalGridLayout(layout, section.components, onNavigationRequested, modifier)
                    }
                    is CarouselLayout -> {
                        CarouselLayoutRenderer.renderCarousel(layout, section.components, onNavigationRequested, modifier)
                    }
                    is SpacerLayout -> {
                        renderSpacerLayout(layout, modifier)
                    }
                    is DividerLayout -> {
                        DividerLayoutRenderer.renderDivider(layout, modifier)
                    }
                    else -> {}
                }
            }
        }
        // The dialog is emitted after the column, so it sits over the content.
        // onDismissErrorDialog is passed as both the first and the third argument.
        if (data != null) {
            confirmDialog(
                onDismissErrorDialog,
                stringResource(id = R.string.ok),
                onDismissErrorDialog,
                title = data.title,
                text = data.detail,
            )
        }
    }

    @Composable
    fun UiStateContent(
        uiState: UiState,
        navigationHandler: (Destination) -> Unit,
        onDismissErrorDialog: () -> Unit,
        onRetry: () -> Unit,
        modifier: Modifier,
    ) {
        // Failure is abstract but not sealed, so GeneralError and ScreenError do not make this
        // when exhaustive. Any other Failure subclass reaches else and shows nothing.
        when (uiState) {
            UiState.Init -> {
                ProgressIndicator(modifier)
            }
            is UiState.Loading -> {
                // During a reload that already has a screen, that screen stays visible but gets a
                // no-op navigation handler, so taps do nothing. Only a first load with no screen
                // shows the spinner.
                val screen: Screen? = uiState.screen
                if (screen == null) {
                    ProgressIndicator(modifier)
                } else {
                    ScreenContent(screen, {}, null, {}, modifier)
                }
            }
            is UiState.Ready -> {
                // Passing null error data here means no dialog is shown.
                ScreenContent(uiState.screen, navigationHandler, null, {}, modifier)
            }
            is UiState.GeneralError -> {
                // GeneralError has no screen, so the whole page is replaced by ErrorScreen. A null
                // detail falls back to the unknown-error string.
                val auth: Boolean = uiState.resolveErrorData(LocalContext.current).isAuth
                val detail: String? = uiState.resolveErrorData(LocalContext.current).detail
                ErrorScreen.Content(
                    isAuth = auth,
                    message = detail ?: stringResource(id = R.string.error_unknown_error),
                    onRetry = onRetry,
                )
            }
            is UiState.ScreenError -> {
                // ScreenError keeps its screen on display and shows the resolved error as a dialog
                // on top of it.
                val errorData: ErrorData = uiState.resolveErrorData(LocalContext.current)
                ScreenContent(uiState.screen, navigationHandler, errorData, onDismissErrorDialog, modifier)
            }
            else -> {}
        }
    }

    @Composable
    fun Root(
        screenId: String,
        revisionId: String,
        navigationHandler: (Destination) -> Unit,
        modifier: Modifier = Modifier,
        viewModel: ScreenViewModel = viewModel(
            factory = ViewModelFactory(LocalContext.current, LocalSavedStateRegistryOwner.current, null),
        ),
    ) {
        // Reading uiState.value in this composable makes each emission from the flow trigger a
        // recomposition.
        val uiState = viewModel.uiStateFlow.collectAsState()
        // Start loading only while the screen is still in its initial state.
        LaunchedEffect(viewModel.uiStateFlow) {
            if (uiState.value is UiState.Init) {
                viewModel.load(screenId, revisionId)
            }
        }
        // ComponentScreenContent returns a function, which is called with the Scaffold's content
        // padding.
        Scaffold(modifier = modifier) { padding ->
            // Pull to refresh and retry reload the screen (ComponentScreenContent).
            ComponentScreenContent(uiState, viewModel, screenId, revisionId, navigationHandler)(padding)
        }
    }

    /**
     * Every state exposes a screen. It is null for Init and GeneralError, optional for Loading,
     * and required for Ready and ScreenError.
     */
    sealed class UiState {
        abstract val screen: Screen?

        abstract class Failure(
            val errorData: ErrorData?,
            val throwable: Throwable?,
        ) : UiState() {
            init {
                // This throws IllegalArgumentException when both errorData and throwable are null.
                require(errorData != null || throwable != null) { "errorData and throwable are null" }
            }

            // Prefers explicit error data, then the API exception's data, then a message built from the throwable.
            fun resolveErrorData(context: Context): ErrorData =
                errorData
                    ?: (throwable as? BriralixApiException)?.errorData
                    ?: ErrorData(null, throwable?.toErrorMessage(context), null, null)
        }

        class GeneralError(throwable: Throwable? = null) : Failure(null, throwable) {
            override val screen: Screen?
                get() = null
        }

        /**
         * A screen failure always carries the screen that was shown and a non-null throwable. It
         * never has explicit errorData, so its data comes from the throwable.
         */
        class ScreenError(
            override val screen: Screen,
            throwable: Throwable,
        ) : Failure(null, throwable)

        object Init : UiState() {
            override val screen: Screen?
                get() = null

            /**
             * Equality is by type, and the constant hashCode keeps hashing consistent with it.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                return other is Init
            }

            override fun hashCode(): Int = 34084416

            override fun toString(): String = "Init"
        }

        class Ready(override val screen: Screen) : UiState()

        class Loading(override val screen: Screen?) : UiState()
    }
}
