/*
 * Returns the machine to Login when Line authentication is canceled or interrupted. No side effect
 * is emitted, and the event's content is not read.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class LineAuthenticatingOnLineAuthenticationCanceledOrInterrupted(
    private val stateBuilder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LineAuthenticating>
) :
    (LoginStateMachine.State.LineAuthenticating, LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LineAuthenticating,
        it: LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted
    ): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // A null side effect means listeners see only the state change, which is the same outcome
        // OnLoginPageWillBeShown produces in this state.
        return stateBuilder.transition(state, LoginStateMachine.State.Login, null)
    }
}
