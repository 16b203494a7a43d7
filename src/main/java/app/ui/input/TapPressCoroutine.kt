/*
 * Runs as the pointer-input block of a press modifier and tracks one press at a time in
 * pressedState. The outer invoke hands a press detector and a tap forwarder to the gesture routine
 * on the pointer scope. For each press, the detector schedules PressStateUpdater on scope, then
 * waits on X() for a Boolean, then schedules ReleaseStateUpdater with it. The press updater drops
 * any stored press and records the new one. The release updater converts the stored press into a
 * release or cancel object. Both updaters send every object they create to interactions when it is
 * present and clear the slot.
 */
package app.ui.input

import kotlin.coroutines.Continuation

class TapPressCoroutine(
    private val scope: x7.f_2,
    private val pressedState: J.s0_2<w.o_2?>,
    private val interactions: w.l_2?,
    private val tapCallback: J.s0_2<(Y.c_2) -> Unit>,
    completion: Continuation<kotlin.Unit>?
) : suspend (j0.E_2) -> kotlin.Unit {

    class PressGestureDetector(
        private val scope: x7.f_2,
        private val pressedState: J.s0_2<w.o_2?>,
        private val interactions: w.l_2?,
        completion: Continuation<kotlin.Unit>?
    ) : suspend (app.gestures.J_2, Y.c_2) -> kotlin.Unit {

        class PressStateUpdater(
            private val pressedState: J.s0_2<w.o_2?>,
            private val position: Long,
            private val interactions: w.l_2?,
            completion: Continuation<kotlin.Unit>?
        ) : suspend (app.render.util.D_2) -> kotlin.Unit {

            override suspend fun invoke(coroutineScope: app.render.util.D_2): kotlin.Unit {
                // A press still pending is cancelled before the new one starts
                pressedState.value?.let { segment ->
                    interactions?.b(w.n_2(segment))
                    pressedState.value = null
                }
                // The press object is built from the raw packed position Long taken from the Y.c_2
                // value.
                val press = w.o_2(position)
                interactions?.b(press)
                pressedState.value = press
                return kotlin.Unit
            }
        }

        class ReleaseStateUpdater(
            private val pressedState: J.s0_2<w.o_2?>,
            private val released: Boolean,
            private val interactions: w.l_2?,
            completion: Continuation<kotlin.Unit>?
        ) : suspend (app.render.util.D_2) -> kotlin.Unit {

            override suspend fun invoke(coroutineScope: app.render.util.D_2): kotlin.Unit {
                // Nothing is emitted when no press is stored, for example when the slot was
                // already cleared.
                pressedState.value?.let { segment ->
                    val gestureInput: w.k_2 = if (released) {
                        w.p_2(segment)
                    } else {
                        w.n_2(segment)
                    }
                    interactions?.b(gestureInput)
                    pressedState.value = null
                }
                return kotlin.Unit
            }
        }

        override suspend fun invoke(pressScope: app.gestures.J_2, position: Y.c_2): kotlin.Unit {
            // The press update is handed to scope before X() is awaited, and the release update
            // only after X() returns.
            s7.v0_2.b(scope, null, null, PressStateUpdater(pressedState, position.a, interactions, null), 3)
            val released = pressScope.X()
            s7.v0_2.b(scope, null, null, ReleaseStateUpdater(pressedState, released, interactions, null), 3)
            return kotlin.Unit
        }
    }

    override suspend fun invoke(pointerScope: j0.E_2): kotlin.Unit {
        val onPress = PressGestureDetector(scope, pressedState, interactions, null)
        val pressCallback = PositionForwarder(tapCallback)
        val selector = app.gestures.W_2.a
        val pressScope = app.gestures.K_2(pointerScope)
        app.render.util.E_2.c(app.gestures.Z_2(pointerScope, onPress, pressCallback, pressScope, null))
        return kotlin.Unit
    }

    class PositionForwarder(private val tapCallback: J.s0_2<(Y.c_2) -> Unit>) : (Y.c_2) -> Unit {

        override fun invoke(position: Y.c_2) {
            // The callback is read from tapCallback.value on every tap, so a replacement stored in
            // that holder is used without rebuilding the gesture coroutine.
            tapCallback.value.invoke(position)
        }
    }
}
