/*
 * Another no-argument function with no effect that returns null on every call.
 */
package app.navigation.action

internal object NullAction : () -> Any? {
  override fun invoke(): Any? = null
}
