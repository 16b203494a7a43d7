package app.pointcard

/** No-op callback */
object NoopRunnable : () -> Unit {
    /**
     * Does nothing when invoked.
     */
    override fun invoke() {}
}
