/*
 * Function object that maps a StampEntry to its value.
 */
package sc.stamp.briralix.template.ui.account

import stamps.StampEntry

internal object ValueSelector : (StampEntry) -> Any {
    override fun invoke(e: StampEntry): Any = e.value
}
