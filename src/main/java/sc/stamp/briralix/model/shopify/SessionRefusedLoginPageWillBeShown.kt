package sc.stamp.briralix.model.shopify

import D6.a_2
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// Moves from SessionRefused back to Login when the login page is about to be shown.
class SessionRefusedLoginPageWillBeShown(
  private val state: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.SessionRefused>
) : (
  LoginStateMachine.State.SessionRefused,
  LoginStateMachine.Event.OnLoginPageWillBeShown
) -> a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {

  /**
   * The event argument is not read; matching on its type is enough to select this transition, and
   * the null side effect means nothing extra runs on the way back to Login.
   */
  override fun invoke(
    sessionRefused: LoginStateMachine.State.SessionRefused,
    onSessionRefused: LoginStateMachine.Event.OnLoginPageWillBeShown
  ): a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> =
    a_2.c_2.a_3.b(sessionRefused, State.Login, null)
}
