@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sc.stamp.briralix.template.ui.others

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.source.UserRepository

/**
 * UserRepository.sendPromoCode in the continuation form DispatchPromoCodeCoroutine's state machine
 * calls: COROUTINE_SUSPENDED, after which the continuation is resumed with the boxed Result, or
 * the Result's own value at once.
 */
internal fun UserRepository.sendPromoCode_0E7RQCE(miniAppId: String, promoCode: String, continuation: Continuation<Any?>): Any? {
    // Starts without a dispatcher hop. The result is either COROUTINE_SUSPENDED or the Result that
    // sendPromoCode returned straight away.
    val result = suspend { sendPromoCode(miniAppId, promoCode) }.startCoroutineUninterceptedOrReturn(continuation)
    // An immediate Result is unwrapped to its stored value, so a failure is returned as a value
    // and not thrown.
    return if (result === COROUTINE_SUSPENDED) result else (result as Result<*>).value
}

/**
 * Launches a coroutine written as its compiled lambda (a SuspendLambda taking the scope), as
 * DispatchPromoCodeFunction starts DispatchPromoCodeCoroutine.
 */
@Suppress("UNCHECKED_CAST")
internal fun CoroutineScope.launch(block: Function2<Any?, Any?, Any?>): Job =
    launch(block = block as suspend CoroutineScope.() -> Unit)
