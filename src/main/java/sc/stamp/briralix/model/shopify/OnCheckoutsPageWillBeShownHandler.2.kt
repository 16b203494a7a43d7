/*
 * Holds the SessionRefused reaction to OnCheckoutsPageWillBeShown as a function object. It is
 * built with that state's builder so it can create the transition.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class SessionRefusedCheckoutsPageWillBeShownHandler(
        private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // The target is ShoppingStateMachineWillBeRun, not ShoppingStateMachineRunning.
        // ObtainShopifyCustomerID is the side effect the machine reports with this transition.
        return with(state) { sessionRefused.transitionTo(RegistrationStateMachine.State.ShoppingStateMachineWillBeRun,
                RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID) }
    }
}
