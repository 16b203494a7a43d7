/*
 * Supplier whose every call returns null, ignoring all state.
 */
package messages

object NullResultLambda : Function0<Any?> {

    override fun invoke(): Any? {
        return null
    }
}
