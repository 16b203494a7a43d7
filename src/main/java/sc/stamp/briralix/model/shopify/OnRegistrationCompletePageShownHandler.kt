/*
 * Holds the SessionRefused reaction to OnRegistrationCompletePageShown as a function object, built
 * with that state's builder so it can create the transition.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * The class name has no SessionRefused prefix, but the builder and state types still tie it to
 * SessionRefused.
 */
internal class OnRegistrationCompletePageShownHandler(
        private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnRegistrationCompletePageShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnRegistrationCompletePageShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // Gives the same result as the top-page handler: WebSessionEstablished with
        // ObtainShopifyCustomerID as the side effect.
        return with(state) { sessionRefused.transitionTo(RegistrationStateMachine.State.WebSessionEstablished,
                RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID) }
    }
}
