/*
 * Sends a completed line authentication back to the login state when the linked account has no
 * stamps access token, asking the user to log in another way.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// State.LineAuthenticationCompleted + Event.OnLinkedLineWithoutStampsAccessToken -> State.Login / SideEffect.PromoteLoginByAnotherWay
internal class LineAuthCompletedWithoutStampsHandler(
    private val thisState: LoginStateDefinition<State.LineAuthenticationCompleted>
) : (State.LineAuthenticationCompleted, Event.OnLinkedLineWithoutStampsAccessToken) -> TransitionTarget<State, SideEffect> {
    /**
     * transitionTo must run inside the definition's scope, which is why it is wrapped in
     * with(thisState).
     */
    override fun invoke(state: State.LineAuthenticationCompleted, event: Event.OnLinkedLineWithoutStampsAccessToken): TransitionTarget<State, SideEffect> {
        return with(thisState) { state.transitionTo(State.Login, SideEffect.PromoteLoginByAnotherWay) }
    }
}
