/*
 * Bundles one of four actions into a Runnable chosen by x: kind 0 calls b on an f_2 with a c_2 and
 * Unit, kind 1 stores a computed value in an AtomicReference, kind 2 hands an exception to a task
 * callback under the task's lock, and any other kind passes source.b to a listener.
 */
package A7

import app.measure.M_2
import app.measure.u1_2
import i4.p_2
import java.util.concurrent.atomic.AtomicReference

class a_2 : Runnable {
    @JvmField val x: Int
    @JvmField val V: Any?
    @JvmField val y: Any?

    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        x = kind
        V = first
        y = second
    }

    /**
     * Unlike the first constructor, the target goes to y and the argument to V.
     */
    constructor(target: Any?, kind: Int, argument: Any?) {
        x = kind
        y = target
        V = argument
    }

    // x selects which of the bundled actions runs
    override fun run() {
        when (x) {
            0 -> {
                val clause = V as c_2
                (this.y as f_2<*>).b(clause, Unit)
            }
            1 -> {
                val reference = this.y as AtomicReference<Any?>
                synchronized(reference) {
                    // The finally block wakes a thread waiting on the reference even if the
                    // computation throws, and notify is legal only while holding the monitor,
                    // hence the synchronized block.
                    try {
                        val service = (V as u1_2).a
                        reference.set(service.g.i(service.o().l(), M_2.P))
                    } finally {
                        (reference as java.lang.Object).notify()
                    }
                }
            }
            2 -> {
                val task = V as p_2
                synchronized(task.y) {
                    val callback = task.V
                    if (callback != null) {
                        val exception = (this.y as i4.g_2).h()
                        B3.g_2.h(exception)
                        callback.g(exception)
                    }
                }
            }
            else -> {
                val source = this.y as z3.g_2
                val listener = V as z3.g_2.b_2
                val value = source.b
                // A null value skips the listener entirely.
                if (value != null) {
                    listener.a(value)
                }
            }
        }
    }
}
