/*
 * Stores four values whose roles depend on the constructor: three providers plus a default for
 * get(), or a clause with two b0 singletons and a handler exposed through a to d.
 */
package A7

import W4.k_2
import android.content.Context
import h7.q_2
import u7.r_2

class d_2 : T6.a_2<Any?> {
    @JvmField val x: Any?
    @JvmField val y: Any?
    @JvmField val V: Any?
    @JvmField val W: Any?

    constructor(contextProvider: k_2, dependencyProvider: T6.a_2<*>, factory: n3.f_2) {
        val defaultValue = r3.c_2.a_2.a
        x = contextProvider
        y = dependencyProvider
        V = factory
        W = defaultValue
    }

    constructor(clause: r_2, handler: Any?) {
        val first = u7.b_2.c.b0
        val second = u7.b_2.d.b0
        x = clause
        y = first
        V = second
        W = handler
    }

    fun a(): Any? {
        return x
    }

    fun b(): q_2 {
        return W as q_2
    }

    fun c(): q_2 {
        return V as q_2
    }

    fun d(): q_2 {
        return y as q_2
    }

    /**
     * Resolves each field as a T6.a_2 provider and builds an o3.d_2 from the first three, so any
     * field not holding a provider fails its cast.
     */
    override fun get(): Any? {
        val context = (x as T6.a_2<*>).get() as Context
        val store = (y as T6.a_2<*>).get() as p3.d_2
        val scheduler = (V as T6.a_2<*>).get() as o3.e_2
        (W as T6.a_2<*>).get() as r3.a_2
        return o3.d_2(context, store, scheduler)
    }
}
