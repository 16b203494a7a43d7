package app.pointcard

/** No-op callback */
object NoopHandler : () -> Unit {
    /**
     * Does nothing when invoked.
     */
    override fun invoke() {}
}
