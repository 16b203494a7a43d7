/*
 * A zero-argument function that always returns null; INSTANCE holds one shared copy of it.
 */
package app.coupon.detail

import kotlin.jvm.internal.Lambda

class NullProvider(arity: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE: NullProvider = NullProvider(0)
    }
}
