/*
 * A no-argument function that does nothing and returns null on every call.
 */
package app.navigation.action

internal object EmptyAction : () -> Any? {
  override fun invoke(): Any? = null
}
