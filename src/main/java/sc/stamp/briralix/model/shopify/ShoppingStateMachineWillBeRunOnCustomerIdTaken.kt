/*
 * Moves the flow from ShoppingStateMachineWillBeRun to LoggedInWebWithShopping, with the
 * LoginStamps side effect, when OnShopifyCustomerIDTaken arrives. The builder is held only so that
 * invoke can call transitionTo, which is a member of it.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class ShoppingStateMachineWillBeRunOnCustomerIdTaken(
     private val state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.ShoppingStateMachineWillBeRun>
) : (LoginStateMachine.State.ShoppingStateMachineWillBeRun, LoginStateMachine.Event.OnShopifyCustomerIDTaken) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    /**
     * Only the event's type matters; its contents are not read.
     */
    override fun invoke(runningState: LoginStateMachine.State.ShoppingStateMachineWillBeRun, event: LoginStateMachine.Event.OnShopifyCustomerIDTaken): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        return with(state) {
            runningState.transitionTo(
                LoginStateMachine.State.LoggedInWebWithShopping,
                LoginStateMachine.SideEffect.LoginStamps)
        }
    }

}
