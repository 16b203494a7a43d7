package app.account.ui

/**
 * A no-op String callback for places that need a handler but ignore the value.
 */
object StringIgnoringLambda : (String) -> Unit {
    override fun invoke(it: String) {
        // Accepts the value and does nothing with it.
    }
}
