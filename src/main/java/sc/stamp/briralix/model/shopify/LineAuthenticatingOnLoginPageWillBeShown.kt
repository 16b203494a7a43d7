/*
 * Sends the machine back to Login when the login page is about to be shown while Line
 * authentication is still in progress, which abandons that attempt.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class LineAuthenticatingOnLoginPageWillBeShown(private val stateBuilder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LineAuthenticating>) :
    (LoginStateMachine.State.LineAuthenticating, LoginStateMachine.Event.OnLoginPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LineAuthenticating,
        it: LoginStateMachine.Event.OnLoginPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // The side effect is null, so this transition only changes state and matches the
        // canceled-or-interrupted handler.
        return stateBuilder.transition(state, LoginStateMachine.State.Login, null)
    }
}
