/*
 * Handles a failed multipass login by refusing the session and prompting login again, the same
 * outcome as a failed token request.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// State.MultipassTokenObtained + Event.OnMultipassLoginFailed -> State.SessionRefused / SideEffect.PromoteLogin
internal class MultipassLoginFailedHandler(
    private val thisState: LoginStateDefinition<State.MultipassTokenObtained>
) : (State.MultipassTokenObtained, Event.OnMultipassLoginFailed) -> TransitionTarget<State, SideEffect> {
    /**
     * Any OnMultipassLoginFailed event takes this path regardless of its contents.
     */
    override fun invoke(state: State.MultipassTokenObtained, event: Event.OnMultipassLoginFailed): TransitionTarget<State, SideEffect> {
        return with(thisState) { state.transitionTo(State.SessionRefused, SideEffect.PromoteLogin) }
    }
}
