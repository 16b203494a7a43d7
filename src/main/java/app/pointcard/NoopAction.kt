package app.pointcard

/** No-op callback */
object NoopAction : () -> Unit {
    /**
     * Does nothing when invoked.
     */
    override fun invoke() {}
}
