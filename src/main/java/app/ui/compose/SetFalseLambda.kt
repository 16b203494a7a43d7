package app.ui.compose

import androidx.compose.runtime.MutableState

/** Kind-dispatch holder; every kind sets the state to false. */
internal class SetFalseLambda(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * Both branches set the state to false, so kind has no effect on the result.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = false
            }
            else -> {
                state.value = false
            }
        }
    }
}
