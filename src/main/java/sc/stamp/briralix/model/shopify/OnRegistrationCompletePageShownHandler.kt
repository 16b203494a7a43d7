package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnRegistrationCompletePageShown from SessionRefused. A finished registration is treated
 * like arriving at the top page.
 */
internal class OnRegistrationCompletePageShownHandler(
        private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnRegistrationCompletePageShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnRegistrationCompletePageShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // Uses the same target state and side effect as the top-page handler, so the two paths
        // need to change together.
        return with(state) { sessionRefused.b(RegistrationStateMachine.State.WebSessionEstablished,
                RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID) }
    }
}
