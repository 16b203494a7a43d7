package app.home

/** Supplies no value. */
object NullProvider : () -> Any? {
    /**
     * Always null.
     */
    override fun invoke(): Any? = null
}
