package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles a LINE sign-in that was canceled or interrupted while authenticating.
 */
internal class LineAuthenticatingOnLineAuthenticationCanceledOrInterrupted(
    private val stateBuilder: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LineAuthenticating>
) :
    (LoginStateMachine.State.LineAuthenticating, LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted) -> a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LineAuthenticating,
        it: LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted
    ): a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // Returns to Login, and the null side effect means nothing extra is triggered on the way
        // back.
        return a_2.c_2.a_3.b(state, LoginStateMachine.State.Login, null)
    }
}
