/*
 * Handles a failed Stamps access token fetch in the shopping variant by still starting shopping.
 * The machine moves to ShoppingStateMachineRunning and emits
 * RunShoppingStateMachineAndLoadCheckoutsUrl, exactly as the success-with-shopping handler does.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class LoggedInWebWithShoppingOnStampsAccessTokenTakenFailedWithShopping(
    private val stateBuilder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWebWithShopping>
) :
    (LoginStateMachine.State.LoggedInWebWithShopping, LoginStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LoggedInWebWithShopping,
        it: LoginStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping
    ): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // Here the token failure does not block the shopping flow; the event's content is never
        // read, so success and failure give an identical transition.
        return stateBuilder.transition(
            state,
            LoginStateMachine.State.ShoppingStateMachineRunning,
            LoginStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
        )
    }
}
