package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnTopPageWillBeShown while in SessionRefused. Reaching the top page is treated as proof
 * of a web session.
 */
internal class OnTopPageWillBeShownHandler(
        private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnTopPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnTopPageWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // Moves to WebSessionEstablished and asks for the Shopify customer ID. The event itself is
        // ignored.
        return with(state) { sessionRefused.b(RegistrationStateMachine.State.WebSessionEstablished,
                RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID) }
    }
}
