/*
 * Handles a LINE link that lacked a Stamps access token by moving from LineAuthenticationCompleted
 * to AssociatedWithSNS.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class LinkedLineWithoutStampsAccessTokenHandler(
    private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticationCompleted>
)
 : (RegistrationStateMachine.State.LineAuthenticationCompleted, RegistrationStateMachine.Event.OnLinkedLineWithoutStampsAccessToken) -> StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
{

    override fun invoke(on: RegistrationStateMachine.State.LineAuthenticationCompleted, it: RegistrationStateMachine.Event.OnLinkedLineWithoutStampsAccessToken): StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
    {
        // CreateSnsUser comes with this move. The with-token path differs: it completes
        // registration and asks for FetchMultipassToken.
        return with(state) { on.transitionTo(RegistrationStateMachine.State.AssociatedWithSNS, RegistrationStateMachine.SideEffect.CreateSnsUser) }
    }
}
