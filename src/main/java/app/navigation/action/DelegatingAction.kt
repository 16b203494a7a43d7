/*
 * Calls delegate. Kind 0 drops its result and returns Unit; any other kind returns the result
 * unchanged.
 */
package app.navigation.action

internal class DelegatingAction(
  private val delegate: () -> Any?,
  private val kind: Int,
) : () -> Any? {

  override fun invoke(): Any? = when (kind) {
    0 -> {
      delegate()
      Unit
    }
    else -> delegate()
  }
}
