/*
 * Stateless supplier that returns null each time it is invoked.
 */
package messages

object NullResultLambdaB : Function0<Any?> {

    override fun invoke(): Any? {
        return null
    }
}
