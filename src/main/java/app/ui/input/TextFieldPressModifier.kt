/*
 * Builds a composed modifier that reports presses on a target to interactions and forwards taps to
 * onTap. It keeps a coroutine scope and a nullable press slot across calls. It holds the latest
 * onTap in a state holder and attaches a ComposeCallbackHandler effect keyed on the slot and
 * interactions. The returned modifier runs TapPressCoroutine, which shares that slot and scope.
 */
package app.ui.input

import androidx.compose.ui.e_2

class TextFieldPressModifier(private val onTap: TapHandler, private val interactions: w.l_2?) : (e_2, J.i_2, Int) -> e_2 {

    override fun invoke(target: e_2, composer: J.i_2, changed: Int): e_2 {
        B0.g_2.d(changed, target, "\$this\$composed", composer, -0x620472B)
        composer.h(0x2E20B340)
        composer.h(-0x1D58F75C)
        var compositionScope = composer.i()
        val emptyValueType = J.i_2.a_2.a
        // A stored value equal to the empty marker means nothing was kept yet, so a new one is
        // created and saved with v(); otherwise the earlier scope is reused.
        if (compositionScope == emptyValueType) {
            compositionScope = J.L_2(J.W_2.e(composer))
            composer.v(compositionScope)
        }
        composer.A()
        val scope = (compositionScope as J.L_2).x
        composer.A()
        composer.h(-0x1D58F75C)
        var stateHolder = composer.i()
        if (stateHolder == emptyValueType) {
            stateHolder = E4.g_2.D(null, J.m1_2.b)
            composer.v(stateHolder)
        }
        composer.A()
        val pressedState = stateHolder as J.s0_2<w.o_2?>
        val callback: J.s0_2<(Y.c_2) -> Unit> = E4.g_2.G(onTap, composer)
        composer.h(0x1E7B2B64)
        val keysChanged = composer.D(pressedState) or composer.D(interactions)
        var effect = composer.i()
        // The effect is rebuilt whenever pressedState or interactions differs from the last call,
        // or when nothing has been stored yet.
        if (keysChanged || effect == emptyValueType) {
            effect = ComposeCallbackHandler(pressedState, 0, interactions)
            composer.v(effect)
        }
        composer.A()
        J.W_2.a(interactions, effect as (Any?) -> Any?, composer)
        val modifier = j0.J_2.a(e_2.a_2.x, interactions, TapPressCoroutine(scope as x7.f_2, pressedState, interactions, callback, null))
        composer.A()
        return modifier
    }
}
