/*
 * Handles a plain successful multipass login, while the shopping variant has its own handler. It
 * enters the multipass-login-completed state, which has no outgoing transitions, and requests a
 * restart.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// State.MultipassTokenObtained + Event.OnMultipassLoginSucceeded -> State.MultipassLoginCompleted / SideEffect.Restart
internal class MultipassLoginSucceededHandler(
    private val thisState: LoginStateDefinition<State.MultipassTokenObtained>
) : (State.MultipassTokenObtained, Event.OnMultipassLoginSucceeded) -> TransitionTarget<State, SideEffect> {
    /**
     * Because the target state defines no transitions, later events are reported as Invalid by
     * TransitionLogger.
     */
    override fun invoke(state: State.MultipassTokenObtained, event: Event.OnMultipassLoginSucceeded): TransitionTarget<State, SideEffect> {
        return with(thisState) { state.transitionTo(State.MultipassLoginCompleted, SideEffect.Restart) }
    }
}
