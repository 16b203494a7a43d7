/*
 * Handles failure to obtain the Stamps access token when the event is not the shopping variant:
 * the machine enters SessionRefused and emits PromoteLogin for the listener.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class LoggedInWebWithShoppingOnStampsAccessTokenTakenFailed(
    private val stateBuilder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWebWithShopping>
) :
    (LoginStateMachine.State.LoggedInWebWithShopping, LoginStateMachine.Event.OnStampsAccessTokenTakenFailed) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LoggedInWebWithShopping,
        it: LoginStateMachine.Event.OnStampsAccessTokenTakenFailed
    ): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // The WithShopping failure still starts shopping, but this path does not; it is the only
        // handler in this state that leads to SessionRefused.
        return stateBuilder.transition(
            state,
            LoginStateMachine.State.SessionRefused,
            LoginStateMachine.SideEffect.PromoteLogin
        )
    }
}
