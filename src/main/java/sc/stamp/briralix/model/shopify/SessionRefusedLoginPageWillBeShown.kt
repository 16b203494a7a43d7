/*
 * Handles OnLoginPageWillBeShown in SessionRefused by returning to Login with no side effect. Its
 * (state, event) -> TransitionTo shape fits the handler that Tinder's on expects, so an instance
 * can serve as one. It keeps the state builder because transition is called on it.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// Moves from SessionRefused back to Login when the login page is about to be shown.
class SessionRefusedLoginPageWillBeShown(
  private val state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.SessionRefused>
) : (
  LoginStateMachine.State.SessionRefused,
  LoginStateMachine.Event.OnLoginPageWillBeShown
) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {

  override fun invoke(
    sessionRefused: LoginStateMachine.State.SessionRefused,
    onSessionRefused: LoginStateMachine.Event.OnLoginPageWillBeShown
  ): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> =
    state.transition(sessionRefused, State.Login, null)
}
