/*
 * Calls SelectionHandles.show with the stored manager and visibility, passing the stored bitmask
 * with bit 0 set.
 */
package app.ui.input

import F.F_2

class ComposableContent(private val manager: F_2, private val visible: Boolean, private val bitmask: Int) : (J.i_2, Int) -> Unit {

    override fun invoke(composer: J.i_2, flags: Int) {
        SelectionHandles.show(manager, visible, composer, J.m1_2.b(bitmask or 0x1))
    }
}
