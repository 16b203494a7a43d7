/*
 * Configures ShoppingStateMachineRunning with no handlers, so once the machine reaches it from
 * LoggedInWebWithShopping, no event moves it on and the state stays unchanged.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object ShoppingStateMachineRunningConfig : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.ShoppingStateMachineRunning>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.ShoppingStateMachineRunning>
    ) {
        // No transitions are defined for this state.
    }
}
