/*
 * Top-level composable for the promo code screen: it collects the view model's state flow with
 * lifecycle awareness, derives the referral value, starts the completion effect and provides
 * ScreenLocals before drawing PromoCodeInputScreen.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.jvm.internal.Lambda
import locals.ScreenLocals
import values.ScreenValues

internal class PromoCodeInputHost(
    private val fragment: PromoCodeInputFragment
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val uiState: State<PromotionState> = collectAsStateWithLifecycle(
                fragment.viewModel.uiStateFlow,
                composer
            )
            // promoCode holds the referralUrl only while the state is Loaded; in any other state
            // it stays null, which drops the terms callback further down.
            var promoCode: String? = null
            val uiState2: PromotionState = uiState.value
            if (uiState2 is PromotionState.Loaded) {
                promoCode = uiState2.referralUrl
            }
            val uiState3 = uiState.value
            // The effect is keyed on the current state value, so it restarts on each state change
            // and PromoCodeSuccessCollector checks every new state.
            LaunchedEffect(composer, PromoCodeSuccessCollector(fragment, uiState, null), uiState3)

            CompositionLocalProvider(
                arrayOf<ProvidedValue<*>>(ScreenLocals.local provides ScreenValues.current(composer)),
                composableLambda(
                    composer,
                    2020979970,
                    PromoCodeInputScreen(fragment, promoCode, uiState)
                ),
                composer,
                56
            )
        }
    }
}
