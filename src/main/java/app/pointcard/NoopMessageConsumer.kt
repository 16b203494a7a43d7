package app.pointcard

/** No-op string consumer */
object NoopMessageConsumer : (String) -> Unit {
    /**
     * Drops the text; it never throws.
     */
    override fun invoke(text: String) {}
}
