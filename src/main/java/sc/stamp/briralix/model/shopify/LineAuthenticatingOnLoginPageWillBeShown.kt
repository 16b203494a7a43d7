package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles the login page being shown while LINE authentication is still pending.
 */
internal class LineAuthenticatingOnLoginPageWillBeShown(private val stateBuilder: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LineAuthenticating>) :
    (LoginStateMachine.State.LineAuthenticating, LoginStateMachine.Event.OnLoginPageWillBeShown) -> a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LineAuthenticating,
        it: LoginStateMachine.Event.OnLoginPageWillBeShown
    ): a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // Drops back to Login with no side effect, leaving the LINE attempt abandoned.
        return a_2.c_2.a_3.b(state, LoginStateMachine.State.Login, null)
    }
}
