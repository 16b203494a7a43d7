/*
 * Handles a failed multipass token request after SNS login by refusing the session and prompting a
 * fresh login.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// State.LoginCompletedWithSNS + Event.OnMultipassTokenFailed -> State.SessionRefused / SideEffect.PromoteLogin
internal class LoginCompletedWithSnsFailedHandler(
    private val thisState: LoginStateDefinition<State.LoginCompletedWithSNS>
) : (State.LoginCompletedWithSNS, Event.OnMultipassTokenFailed) -> TransitionTarget<State, SideEffect> {
    /**
     * The failure event's details are not inspected; any OnMultipassTokenFailed takes this path.
     */
    override fun invoke(state: State.LoginCompletedWithSNS, event: Event.OnMultipassTokenFailed): TransitionTarget<State, SideEffect> {
        return with(thisState) { state.transitionTo(State.SessionRefused, SideEffect.PromoteLogin) }
    }
}
