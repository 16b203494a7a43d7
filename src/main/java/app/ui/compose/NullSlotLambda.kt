/*
 * Supplies a function that always returns null, used for placeholder painters.
 */
package app.ui.compose

object NullSlotLambda : () -> Any? {
    override fun invoke(): Any? = null
}
