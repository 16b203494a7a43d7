package app.pointcard

/** No-op callback */
object NoopCallback : () -> Unit {
    /**
     * Does nothing when invoked.
     */
    override fun invoke() {}
}
