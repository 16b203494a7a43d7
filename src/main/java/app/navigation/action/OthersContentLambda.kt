/*
 * Adapts PromotionScreen.Content to a two-argument composable function type. It captures all of
 * Content's inputs when constructed and forwards them unchanged on each invoke.
 */
package app.navigation.action

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.template.ui.others.PromotionScreen

class OthersContentLambda(
    private val screen: PromotionScreen,
    private val code: String,
    private val onCodeChange: Function1<String, Unit>,
    private val onSubmit: Function0<Unit>,
    private val enabled: Boolean,
    private val loading: Boolean,
    private val onBack: Function0<Unit>,
    private val error: ErrorData?,
    private val onErrorDismiss: Function0<Unit>,
    private val modifier: Modifier,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. The flags stored at construction, with bit 1 set and
     * passed through J.m1_2.b, are sent instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        this.screen.Content(code, onCodeChange, onSubmit, enabled, loading, onBack, error, onErrorDismiss, modifier,
            composer, J.m1_2.b(flags or 1))
    }
}
