package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnCheckoutsPageWillBeShown from SessionRefused. Shopping waits until the customer ID has
 * been obtained.
 */
internal class OnCheckoutsPageWillBeShownHandler(
        private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // Moves to ShoppingStateMachineWillBeRun rather than Running, because
        // ObtainShopifyCustomerID has to finish first.
        return with(state) { sessionRefused.b(RegistrationStateMachine.State.ShoppingStateMachineWillBeRun,
                RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID) }
    }
}
