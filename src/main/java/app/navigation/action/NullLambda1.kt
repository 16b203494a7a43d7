/*
 * Accepts any value, ignores it and always returns null.
 */
package app.navigation.action

internal object NullLambda1 : (Any?) -> Any? {
  override fun invoke(p1: Any?) = null
}
