/*
 * Wraps a bound function reference as a no-argument lambda that retries a LazyPagingItems
 * instance.
 */
package app.ui.compose

import androidx.paging.compose.LazyPagingItems
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [LazyPagingItems.retry].
 */
class RetryLambda(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * The cast throws ClassCastException if the bound receiver isn't a LazyPagingItems.
     */
    override fun invoke() {
        (boundReceiver as LazyPagingItems<*>).retry()
    }
}
