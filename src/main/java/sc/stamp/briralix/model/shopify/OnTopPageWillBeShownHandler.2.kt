/*
 * Holds the SessionRefused reaction to OnTopPageWillBeShown as a function object, built with that
 * state's builder so it can create the transition.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class SessionRefusedTopPageWillBeShownHandler(
        private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnTopPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnTopPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // Ends in WebSessionEstablished and emits ObtainShopifyCustomerID, the same outcome as the
        // registration-complete handler. A change to one should be checked against the other.
        return with(state) { sessionRefused.transitionTo(RegistrationStateMachine.State.WebSessionEstablished,
                RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID) }
    }
}
