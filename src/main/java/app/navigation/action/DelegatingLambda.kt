package app.navigation.action

/**
 * Wraps a no-argument block. Kind 1 passes the block's result through, and every other kind runs
 * the block and returns Unit.
 */
class DelegatingLambda(
    private val block: Function0<Any?>,
    private val kind: Int
) : Function0<Any?> {
  override fun invoke(): Any? {
    // Any kind other than 0 or 1 behaves like 0, so unknown kinds never throw.
    when (kind) {
      0 -> {
        block.invoke()
        return Unit
      }
      1 -> return block.invoke()
      else -> {
        block.invoke()
        return Unit
      }
    }
  }
}
