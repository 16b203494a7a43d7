/*
 * Callable object of arity 3 whose Y registers a c_2 timeout with an f_2 select instance, with b0
 * as the shared instance.
 */
package A7

import h7.q_2
import i7.k_2
import app.render.util.O_2

class b_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    k_2(arity, owner, name, signature, flags), q_2 {

    override fun Y(clause: Any?, select: Any?, param: Any?): Any? {
        val timeout = clause as c_2
        val instance = select as f_2<*>
        val timeMillis = timeout.a
        // A zero or negative value, e.g. a = 0, completes at once with Unit, while a = 1500 passes
        // 1500 and a kind-0 a_2 to v instead.
        if (timeMillis <= 0L) {
            instance.c(Unit)
        } else {
            val action = a_2(instance, 0, timeout)
            val context = (instance as e_2<*>).context
            instance.a(O_2.c(context).v(timeMillis, action, context))
        }
        return Unit
    }

    companion object {
        @JvmField
        val b0 = b_2(3, c_2::class.java, "register",
                "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0)
    }
}
