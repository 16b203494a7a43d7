package sc.stamp.briralix.template.ui.others

// Text callback that ignores its input
class EmptyStringConsumerTwo : Function1<String, Unit> {

    /**
     * Input is discarded, so any text passed in has no effect.
     */
    override fun invoke(value: String) {}

    companion object {
        val INSTANCE = EmptyStringConsumerTwo()
    }
}
