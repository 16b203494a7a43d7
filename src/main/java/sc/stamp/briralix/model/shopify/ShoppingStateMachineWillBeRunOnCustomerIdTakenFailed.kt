/*
 * Handles OnShopifyCustomerIDTakenFailed in ShoppingStateMachineWillBeRun by moving to
 * SessionRefused with the PromoteLogin side effect. As in the success case, the held builder
 * supplies transitionTo, which invoke calls on the current state inside with(state).
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class ShoppingStateMachineWillBeRunOnCustomerIdTakenFailed(
    private val state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.ShoppingStateMachineWillBeRun>
) : (LoginStateMachine.State.ShoppingStateMachineWillBeRun, LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(runningState: LoginStateMachine.State.ShoppingStateMachineWillBeRun, event: LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // The failure event itself is not inspected.
        return with(state) { runningState.transitionTo(LoginStateMachine.State.SessionRefused, LoginStateMachine.SideEffect.PromoteLogin) }
    }

}
