/*
 * Body of the promo code Scaffold: it reads the current PromotionState and passes it to
 * PromotionScreen.ShowPromotionForm together with callbacks, applying the Scaffold's inner padding
 * as a Modifier. Each callback is a function-reference object whose receiver is the view model or
 * the fragment, so the form never calls them directly.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class PromoCodeInputContent(
    private val fragment: PromoCodeInputFragment,
    private val promoCode: String?,
    private val uiState: State<PromotionState>
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // When the caller has left the padding's status unset, the composer is asked whether the
        // padding changed and the answer is merged into dirty.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading value here subscribes this body to the state, so it runs again whenever the
            // view model publishes a new state.
            val uiState: PromotionState = this.uiState.value
            val viewModel: PromoCodeInputViewModel = this.fragment.viewModel
            val callback: (String) -> Unit = DispatchPromoCodeFunction(
                1,
                viewModel,
                PromoCodeInputViewModel::class.java,
                "dispatchApplyPromotionCodeRequest",
                "dispatchApplyPromotionCodeRequest(Ljava/lang/String;)V",
                0
            )
            var onTermsOfReferralClicked: (() -> Unit)? = null
            // The terms-of-referral callback is supplied only for a non-null, non-blank value; for
            // example, a Loaded state with an empty referralUrl leaves it null.
            if (promoCode != null && promoCode.isNotBlank()) {
                val openUserPromotion: () -> Unit = OpenUserPromotionFunction(
                    0,
                    fragment,
                    PromoCodeInputFragment::class.java,
                    "openUserPromotion",
                    "openUserPromotion()V",
                    0
                )
                onTermsOfReferralClicked = openUserPromotion
            }
            // Completing and resetting both write the view model's state; a Completed state is
            // what PromoCodeSuccessCollector waits for before popping the screen.
            val setUiStateCompleted: () -> Unit = SetUiStateCompletedFunction(
                0,
                fragment.viewModel,
                PromoCodeInputViewModel::class.java,
                "setUiStateAsCompleted",
                "setUiStateAsCompleted()V",
                0
            )
            val resetUiState: () -> Unit = ResetUiStateFunction(
                0,
                fragment.viewModel,
                PromoCodeInputViewModel::class.java,
                "resetUiStateAsLoaded",
                "resetUiStateAsLoaded()V",
                0
            )
            PromotionScreen.ShowPromotionForm(
                uiState,
                callback,
                onTermsOfReferralClicked,
                setUiStateCompleted,
                resetUiState,
                Modifier.padding(padding),
                composer,
                0x180000
            )
        }
    }
}
