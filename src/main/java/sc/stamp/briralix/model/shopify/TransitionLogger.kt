package sc.stamp.briralix.model.shopify

import D6.a_2
import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

internal class TransitionLogger(
    val onTransition: (Transition<State, Event, SideEffect>) -> Unit
) : (Transition<State, Event, SideEffect>) -> Unit {
    /**
     * Listener forwarding every transition to onTransition, reporting unhandled ones first.
     */
    override fun invoke(transition: Transition<State, Event, SideEffect>) {
        when (transition) {
            is a_2.e_2.a_3 -> {
                // Report transitions that have no handler for the current state.
                X8.a_2.a.i(MissingTransitionException(transition))
            }
        }
        // Runs for every transition, including unhandled ones, after any report.
        onTransition(transition)
    }
}
