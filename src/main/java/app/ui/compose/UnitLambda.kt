package app.ui.compose

// Singleton no-op lambda.
object UnitLambda : () -> Unit {
    /**
     * Does nothing when called.
     */
    override fun invoke() {}
}
