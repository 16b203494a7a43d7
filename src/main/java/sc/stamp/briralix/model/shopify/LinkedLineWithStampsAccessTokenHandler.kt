/*
 * Handles a LINE link that came with a Stamps access token by moving the machine from
 * LineAuthenticationCompleted straight to RegistrationCompletedWithSNS.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class LinkedLineWithStampsAccessTokenHandler(
    private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticationCompleted>
)
 : (RegistrationStateMachine.State.LineAuthenticationCompleted, RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken) -> StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
{

    override fun invoke(on: RegistrationStateMachine.State.LineAuthenticationCompleted, it: RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken): StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
    {
        // FetchMultipassToken travels with this transition. The matching path without a token goes
        // to AssociatedWithSNS with CreateSnsUser instead.
        return with(state) { on.transitionTo(RegistrationStateMachine.State.RegistrationCompletedWithSNS, RegistrationStateMachine.SideEffect.FetchMultipassToken) }
    }
}
