/*
 * Checks that a flow emission comes from the collector's own coroutine by comparing each element
 * of an emitting context with the element under the same key in scope.collectContext. It takes a
 * running count and one element and returns the new count. For the job element it walks up past
 * scope coroutines and throws if the job it reaches differs from the collector's job.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import app.render.util.Job
import x7.ScopeCoroutine

internal class FlowInvariantCheck(@JvmField val scope: AlertDialogs<*>) :
    Lambda<Int>(2), Function2<Int, CoroutineContext.Element, Int> {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val ctx = scope.collectContext
        val ctxElement = ctx[key]
        if (key === Job.Key) {
            val ctxParent = ctxElement as Job?
            val parent = element as Job?
            // Skip scope coroutines until the collector's job or another job is reached
            val actualParent = parent?.findActual(ctxParent)
            if (actualParent !== ctxParent) {
                error(
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $actualParent, expected child of $ctxParent.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // When the collector's context has no job, the count stays unchanged; otherwise the
            // matched job counts as one.
            return if (ctxParent == null) count else count + 1
        }
        // A mismatching element yields Int.MIN_VALUE; two matching elements from a start of 0 give
        // 2.
        return if (element !== ctxElement) Int.MIN_VALUE else count + 1
    }

    private fun Job.findActual(expected: Job?) : Job? {
        var current: Job? = this
        while (true) {
            if (current == null) return null
            if (current === expected || current !is ScopeCoroutine<*>) return current
            current = current.parent
        }
    }
}
