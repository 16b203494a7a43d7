package app.pointcard

/** No-op string consumer */
object NoopStringConsumer : (String?) -> Unit {
    /**
     * Drops the text, and null is allowed.
     */
    override fun invoke(text: String?) {}
}
