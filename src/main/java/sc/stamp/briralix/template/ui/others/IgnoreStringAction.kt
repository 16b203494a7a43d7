package sc.stamp.briralix.template.ui.others

/**
 * Submit handler that ignores the entered promotion code.
 */
object IgnoreStringAction : (String) -> Unit {
    /**
     * Used in states where submitting must not dispatch anything.
     */
    override fun invoke(code: String) {}
}
