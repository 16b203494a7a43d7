/*
 * Registers the event handlers for the LineAuthenticating state: invoke receives that state's
 * definition builder and attaches one handler per event class. Each handler object holds the same
 * builder, which it uses to build its transition. An event matches when it is an instance of the
 * given class, and events of any other class get no transition from this state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object LineAuthenticatingConfig : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LineAuthenticating>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LineAuthenticating>
    ) {
        state.on(
            StateMachine.Matcher.any(LoginStateMachine.Event.OnLineAccessTokenTaken::class.java),
            LineAuthenticatingOnLineAccessTokenTaken(
                state
            )
        )
        // Canceled or interrupted authentication and the login page being shown both lead back to
        // Login with no side effect.
        state.on(
            StateMachine.Matcher.any(LoginStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted::class.java),
            LineAuthenticatingOnLineAuthenticationCanceledOrInterrupted(
                state
            )
        )
        state.on(
            StateMachine.Matcher.any(LoginStateMachine.Event.OnLoginPageWillBeShown::class.java),
            LineAuthenticatingOnLoginPageWillBeShown(
                state
            )
        )
    }
}
