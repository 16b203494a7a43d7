package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Registers the LINE authentication outcomes: token taken, canceled or interrupted, and the login
 * page about to be shown.
 */
internal object LineAuthenticatingConfig : (a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LineAuthenticating>) -> Unit {
    override fun invoke(
        state: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LineAuthenticating>
    ) {
        state.a(
            a_2.d_2(LoginStateMachine.Event.OnLineAccessTokenTaken::class.java),
            LineAuthenticatingOnLineAccessTokenTaken(
                state
            )
        )
        // Cancel and login-page events both fall back to Login with no side effect, so a new
        // handler for either must keep them in sync.
        state.a(
            a_2.d_2(LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted::class.java),
            LineAuthenticatingOnLineAuthenticationCanceledOrInterrupted(
                state
            )
        )
        state.a(
            a_2.d_2(LoginStateMachine.Event.OnLoginPageWillBeShown::class.java),
            LineAuthenticatingOnLoginPageWillBeShown(
                state
            )
        )
    }
}
