/*
 * Acts as a one-argument callback chosen by index. Index 0 inspects a key event and returns true
 * only when it handled it. Any other index sets the given scope up from the stored string and
 * second value.
 */
package app.ui.input

class SelectionKeyHandler(
    private val first: Any?,
    private val index: Int,
    private val second: Any?
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (index) {
            0 -> {
                // Back key leaves selection mode
                val keyEvent = (input as h0.b_2).a
                // Key code 4 is Android's back key, and it is only considered while the field
                // reports Selection mode.
                if ((first as FieldState).handleState() == HandleMode.Selection && keyEvent.keyCode == 4) {
                    if (B0.l_2.u(h0.c_2.i(keyEvent), 1)) {
                        (second as F.F_2).g(null)
                        return true
                    }
                }
                return false
            }
            else -> {
                val scope = input as t0.z_2
                t0.w_2.b(scope, first as String)
                scope.d(t0.k_2.b, t0.a_2(null, G.A0_2(second as G.q0_2, 0)))
                return kotlin.Unit
            }
        }
    }
}
