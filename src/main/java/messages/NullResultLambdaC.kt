/*
 * Parameterless function object that always yields null when called.
 */
package messages

object NullResultLambdaC : Function0<Any?> {

    override fun invoke(): Any? {
        return null
    }
}
