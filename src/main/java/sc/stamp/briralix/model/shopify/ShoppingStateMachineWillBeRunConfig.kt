package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Registers the event handlers for the ShoppingStateMachineWillBeRun state. Only the two
 * customer-ID outcomes are wired here, so any other event gets no transition defined by this
 * object.
 */
internal object ShoppingStateMachineWillBeRunConfig : (a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.ShoppingStateMachineWillBeRun>) -> Unit {
    override fun invoke(
        state: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.ShoppingStateMachineWillBeRun>
    ) {
        state.a(a_2.d_2(LoginStateMachine.Event.OnShopifyCustomerIDTaken::class.java), ShoppingCustomerIdTakenHandler(state))
        state.a(
            a_2.d_2(LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed::class.java),
            ShoppingCustomerIdTakenFailedHandler(
                state
            )
        )
    }
}
