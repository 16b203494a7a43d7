/*
 * A singleton no-argument function that ignores every invocation.
 */
package sc.stamp.briralix.template.ui.account

object NoOpAction4 : () -> kotlin.Unit {
    override fun invoke(): kotlin.Unit = kotlin.Unit
}
