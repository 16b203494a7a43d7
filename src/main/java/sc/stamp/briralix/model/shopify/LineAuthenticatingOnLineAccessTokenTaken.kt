package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles a LINE access token arriving during LineAuthenticating. The token event's contents are
 * not read here.
 */
internal class LineAuthenticatingOnLineAccessTokenTaken(private val stateBuilder: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LineAuthenticating>) :
    (LoginStateMachine.State.LineAuthenticating, LoginStateMachine.Event.OnLineAccessTokenTaken) -> a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LineAuthenticating,
        it: LoginStateMachine.Event.OnLineAccessTokenTaken
    ): a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // Moves to LineAuthenticationCompleted and emits LinkLineAccessTokenToStamps, so linking
        // happens as a side effect after the state change.
        return a_2.c_2.a_3.b(
            state,
            LoginStateMachine.State.LineAuthenticationCompleted,
            LoginStateMachine.SideEffect.LinkLineAccessTokenToStamps
        )
    }
}
