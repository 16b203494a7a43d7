/*
 * Body of the effect that PromoCodeInputHost launches: each run reads the state holder once and
 * pops the fragment's back stack when the state is Completed. It never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.State
import androidx.navigation.fragment.NavHostFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "sc.stamp.briralix.template.ui.others.PromoCodeInputFragment\$onCreateView$1$1$1$1", f = "PromoCodeInputFragment.kt", l = [], m = "invokeSuspend")
internal class PromoCodeSuccessCollector(
    private val fragment: PromoCodeInputFragment,
    private val stateHolder: State<PromotionState>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Copies the fragment and the holder into a fresh instance bound to the given continuation, so
     * each effect launch runs separately.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val uiState: State<PromotionState> = this.stateHolder
        @Suppress("UNCHECKED_CAST")
        return PromoCodeSuccessCollector(this.fragment, uiState, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val create = create(scope as CoroutineScope, completion as Continuation<*>) as PromoCodeSuccessCollector
        return create.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // An exception passed in on resumption is rethrown here, before any navigation.
        result.throwOnFailure()
        // Leave the screen once the promotion flow has been completed
        if (this.stateHolder.value is PromotionState.Completed) {
            // For example, once SetUiStateCompletedFunction writes Completed, the host recomposes,
            // the effect restarts with the new key and this pop removes the screen.
            NavHostFragment.findNavController(this.fragment).popBackStack()
        }
        return Unit
    }
}
