/*
 * Completes login when a Stamps access token is obtained in LoggedInWebWithShopping outside the
 * shopping variant. The machine moves to LoginCompleted and emits Restart for the side-effect
 * listener.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class LoggedInWebWithShoppingOnStampsAccessTokenTaken(private val stateBuilder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWebWithShopping>) :
    (LoginStateMachine.State.LoggedInWebWithShopping, LoginStateMachine.Event.OnStampsAccessTokenTaken) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LoggedInWebWithShopping,
        it: LoginStateMachine.Event.OnStampsAccessTokenTaken
    ): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // LoginCompleted registers no handlers, so after this transition every later event is left
        // without a transition; only Restart carries further action.
        return stateBuilder.transition(
            state,
            LoginStateMachine.State.LoginCompleted,
            LoginStateMachine.SideEffect.Restart
        )
    }
}
