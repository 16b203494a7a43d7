/*
 * Advances the SNS-login-completed state once a multipass token has been received, moving to the
 * token-obtained state and triggering the multipass login itself.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// State.LoginCompletedWithSNS + Event.OnMultipassTokenTaken -> State.MultipassTokenObtained / SideEffect.MultipassLogin
internal class LoginCompletedWithSnsTakenHandler(
    private val thisState: LoginStateDefinition<State.LoginCompletedWithSNS>
) : (State.LoginCompletedWithSNS, Event.OnMultipassTokenTaken) -> TransitionTarget<State, SideEffect> {
    /**
     * The event's payload is not read; only its type selects this transition.
     */
    override fun invoke(state: State.LoginCompletedWithSNS, event: Event.OnMultipassTokenTaken): TransitionTarget<State, SideEffect> {
        return with(thisState) { state.transitionTo(State.MultipassTokenObtained, SideEffect.MultipassLogin) }
    }
}
