/*
 * Wraps a transition callback with logging. Invalid transitions, which arise when the current
 * state has no handler for an event, are reported through Timber at info level, and every
 * transition is then passed on unchanged.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import com.tinder.StateMachine.Transition
import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State
import timber.log.Timber

internal class TransitionLogger(
    val onTransition: (Transition<State, Event, SideEffect>) -> Unit
) : (Transition<State, Event, SideEffect>) -> Unit {
    override fun invoke(transition: Transition<State, Event, SideEffect>) {
        when (transition) {
            is StateMachine.Transition.Invalid -> {
                // Report transitions that have no handler for the current state.
                Timber.i(MissingTransitionException(transition))
            }
            is StateMachine.Transition.Valid -> Unit
        }
        // Forwarding comes after logging and runs for both branches, so onTransition sees invalid
        // transitions as well.
        onTransition(transition)
    }
}
