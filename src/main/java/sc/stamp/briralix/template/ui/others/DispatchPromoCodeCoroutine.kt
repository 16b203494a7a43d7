/*
 * Runs the suspending body launched for one promo code apply: it sends the code, with the app id
 * from the global config as the product id, through the view model's user repository, then writes
 * Succeeded or Failed into the view model's uiState. It is a resumable state machine in which
 * label picks where a resumed run continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sc.stamp.briralix.template.ui.others

import app.briralix.Briralix
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import sc.stamp.briralix.data.source.UserRepository

@DebugMetadata(c = "sc.stamp.briralix.template.ui.others.PromoCodeInputViewModel\$dispatchApplyPromotionCodeRequest$1", f = "PromoCodeInputViewModel.kt", l = [32], m = "invokeSuspend")
internal class DispatchPromoCodeCoroutine(
    private val viewModel: PromoCodeInputViewModel,
    private val promoCode: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the repository call and 1 after it; any other value means the
     * coroutine was resumed without having been started.
     */
    var label: Int = 0

    /**
     * Builds a fresh instance bound to the given continuation with the same view model and code,
     * so each launch runs with its own label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return DispatchPromoCodeCoroutine(this.viewModel, this.promoCode, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val create = create(scope as CoroutineScope, completion as Continuation<*>) as DispatchPromoCodeCoroutine
        return create.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        val promoCode: String = this.promoCode
        val viewModel: PromoCodeInputViewModel = this.viewModel
        val applyPromotionCode: Any?
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val userRepository: UserRepository = viewModel.userRepository
                // The app id from the global Briralix config is sent as the product id, so the
                // config must be initialized before the first apply.
                val productId: String = Briralix.instance.config.miniAppId
                // The label is set to 1 before the call so that, if the call suspends, the resumed
                // run enters branch 1.
                this.label = 1
                applyPromotionCode = userRepository.sendPromoCode_0E7RQCE(productId, promoCode, this)
                // When the repository suspends, the marker is returned and the state update waits
                // until the coroutine resumes.
                if (applyPromotionCode === suspended) {
                    return suspended
                }
            }
            1 -> {
                result.throwOnFailure()
                // On resumption the incoming result carries the repository's Result, which is
                // unwrapped to its raw value or Failure.
                applyPromotionCode = (result.value as Result<*>).value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Exactly one of the two updates fires: a non-Failure value publishes Succeeded, and a
        // Failure supplies its exception so that Failed is published with the same code.
        if (applyPromotionCode !is Result.Failure) {
            viewModel.uiState.value = PromotionState.Succeeded(promoCode)
        }
        val e: Throwable? = Result<Any?>(applyPromotionCode).exceptionOrNull()
        if (e != null) {
            viewModel.uiState.value = PromotionState.Failed(promoCode, e)
        }
        return Unit
    }
}
