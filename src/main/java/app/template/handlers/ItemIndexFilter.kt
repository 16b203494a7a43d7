package app.template.handlers

import sc.stamp.briralix.data.base.Data

/**
 * Keeps only the items whose index is below 4.
 */
object ItemIndexFilter : (Int, Data) -> Boolean {
    override fun invoke(index: Int, item: Data): Boolean {
        // The item is ignored; at most the first four pass.
        return index < 4
    }
}
