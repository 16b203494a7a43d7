/*
 * Wraps the promo code content in a Material Scaffold with default slots and uses
 * PromoCodeInputContent as the body, so the body receives the Scaffold's inner padding. The
 * fragment, the referral value and the state holder pass through unchanged, and no scaffold state
 * is remembered here.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import kotlin.jvm.internal.Lambda

internal class PromoCodeInputScreen(
    private val fragment: PromoCodeInputFragment,
    private val promoCode: String?,
    private val uiState: State<PromotionState>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is not run again when the caller reports nothing changed and the composer
        // allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Scaffold(
                null, null, null, null, null, null, 0, false, null, false, null, 0.0f,
                0L, 0L, 0L, 0L, 0L,
                composableLambda(
                    composer,
                    -1604072896,
                    PromoCodeInputContent(fragment, promoCode, uiState)
                ),
                composer,
                0,
                12582912,
                131071
            )
        }
    }
}
