package sc.stamp.briralix.template.ui.others

// Action that does nothing
class EmptyActionTwo : Function0<Unit> {

    /**
     * Shared singleton; invoking it never has a side effect.
     */
    override fun invoke() {}

    companion object {
        val INSTANCE = EmptyActionTwo()
    }
}
