/*
 * Moves a completed line authentication forward when the linked account already has a stamps
 * access token. It sends the machine to the SNS-completed state so the multipass token can be
 * fetched next.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// State.LineAuthenticationCompleted + Event.OnLinkedLineWithStampsAccessToken -> State.LoginCompletedWithSNS / SideEffect.FetchMultipassToken
internal class LineAuthCompletedWithStampsHandler(
    private val thisState: LoginStateDefinition<State.LineAuthenticationCompleted>
) : (State.LineAuthenticationCompleted, Event.OnLinkedLineWithStampsAccessToken) -> TransitionTarget<State, SideEffect> {
    /**
     * The event's contents are not read; only its type selects this path.
     */
    override fun invoke(state: State.LineAuthenticationCompleted, event: Event.OnLinkedLineWithStampsAccessToken): TransitionTarget<State, SideEffect> {
        return with(thisState) { state.transitionTo(State.LoginCompletedWithSNS, SideEffect.FetchMultipassToken) }
    }
}
