/*
 * Starts the shopping flow once a Stamps access token is obtained in the shopping variant: the
 * machine moves to ShoppingStateMachineRunning and emits
 * RunShoppingStateMachineAndLoadCheckoutsUrl.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class LoggedInWebWithShoppingOnStampsAccessTokenTakenWithShopping(
    private val stateBuilder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWebWithShopping>
) :
    (LoginStateMachine.State.LoggedInWebWithShopping, LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LoggedInWebWithShopping,
        it: LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping
    ): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // ShoppingStateMachineRunning registers no handlers, so no later event moves the machine
        // on from there and the follow-up work is left to the side-effect listener.
        return stateBuilder.transition(
            state,
            LoginStateMachine.State.ShoppingStateMachineRunning,
            LoginStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
        )
    }
}
