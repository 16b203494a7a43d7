package app.template.handlers


/**
 * Keeps only the items whose index is below 4.
 */
object ItemIndexFilter : (Int, Any?) -> Boolean {
    override fun invoke(index: Int, item: Any?): Boolean {
        // The item is ignored; at most the first four pass.
        return index < 4
    }
}
