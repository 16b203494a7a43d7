/*
 * Registers the ShoppingStateMachineWillBeRun handlers for the Shopify customer ID lookup, one for
 * a taken ID and one for a failed lookup. Each handler is given this state's definition builder,
 * so it can build transitions typed to this state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object ShoppingStateMachineWillBeRunConfig : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.ShoppingStateMachineWillBeRun>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.ShoppingStateMachineWillBeRun>
    ) {
        // Only these two event classes are matched here, and any other event leaves the state
        // unchanged.
        state.on(StateMachine.Matcher.any(LoginStateMachine.Event.OnShopifyCustomerIDTaken::class.java), ShoppingCustomerIdTakenHandler(state))
        state.on(
            StateMachine.Matcher.any(LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed::class.java),
            ShoppingCustomerIdTakenFailedHandler(
                state
            )
        )
    }
}
