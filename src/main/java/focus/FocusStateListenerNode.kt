package focus

/**
 * Invokes [onFocusChanged] when the focus state changes.
 */
class FocusStateListenerNode : androidx.compose.ui.e_2.c_2, FocusStateSetter {
    /**
     * Must be set before the first setFocusState call, or lateinit access throws.
     */
    lateinit var onFocusChanged: (X.x_2) -> Unit
    @JvmField
    var focusState: X.x_2? = null

    /////////////////////////////////////////////////////////////////////
    // Implementation of FocusStateSetter implementation
    /////////////////////////////////////////////////////////////////////
    override fun setFocusState(focusState: X.x_2) {
        // Equal states are ignored, so repeats never reach onFocusChanged; the first call always
        // reports because focusState starts null.
        if (this.focusState != focusState) {
            this.focusState = focusState
            onFocusChanged(focusState)
        }
    }

    // Not meant to be called; always throws.
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(marker: Int) : super()
}
