package sc.stamp.briralix.template.ui.others

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * The promotion-code prompt, the source form of the lowered PromoCodeInputHost,
 * PromoCodeInputScreen and PromoCodeInputContent: the view model's state collected with the
 * lifecycle, PromoCodeSuccessCollector relaunched on each state (it leaves the screen once the
 * state is Completed), and the form in a Scaffold with its callbacks bound to the view model and
 * the fragment.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PromoCodePromptScreenHost(fragment: PromoCodeInputFragment) {
    // Collected with the lifecycle, so the flow is not followed while the screen is stopped.
    val uiState = fragment.viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // The referral URL of a Loaded state; without one the form has no way on to the invite screen.
    val referralUrl = (uiState.value as? PromotionState.Loaded)?.referralUrl
    // Keyed on the state, so every state change relaunches the collector with the new value.
    LaunchedEffect(uiState.value, block = PromoCodeSuccessCollector(fragment, uiState, null) as suspend CoroutineScope.() -> Unit)
    Scaffold { padding ->
        val viewModel = fragment.viewModel
        // The arguments in order are: state, apply, open invite, complete, reset and modifier.
        // Each action is bound by name to a method on the view model or the fragment.
        PromotionScreen.ShowUiState(
            uiState.value,
            DispatchPromoCodeFunction(
                1, viewModel, PromoCodeInputViewModel::class.java,
                "dispatchApplyPromotionCodeRequest", "dispatchApplyPromotionCodeRequest(Ljava/lang/String;)V", 0
            ),
            if (referralUrl.isNullOrBlank()) null else OpenUserPromotionFunction(
                0, fragment, PromoCodeInputFragment::class.java, "openUserPromotion", "openUserPromotion()V", 0
            ),
            SetUiStateCompletedFunction(
                0, viewModel, PromoCodeInputViewModel::class.java, "setUiStateAsCompleted", "setUiStateAsCompleted()V", 0
            ),
            ResetUiStateFunction(
                0, viewModel, PromoCodeInputViewModel::class.java, "resetUiStateAsLoaded", "resetUiStateAsLoaded()V", 0
            ),
            Modifier.padding(padding),
        )
    }
}
