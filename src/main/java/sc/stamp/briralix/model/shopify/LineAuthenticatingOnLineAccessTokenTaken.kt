/*
 * Handles a Line access token arriving while Line authentication is in progress: the machine moves
 * to LineAuthenticationCompleted and emits LinkLineAccessTokenToStamps for the listener. The
 * event's content is never read, because its class alone selects this handler.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class LineAuthenticatingOnLineAccessTokenTaken(private val stateBuilder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LineAuthenticating>) :
    (LoginStateMachine.State.LineAuthenticating, LoginStateMachine.Event.OnLineAccessTokenTaken) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LineAuthenticating,
        it: LoginStateMachine.Event.OnLineAccessTokenTaken
    ): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // The work continues through the side effect; if linking fails,
        // LineAuthenticationCompletedOnLinkedLineFailed sends the machine back to Login.
        return stateBuilder.transition(
            state,
            LoginStateMachine.State.LineAuthenticationCompleted,
            LoginStateMachine.SideEffect.LinkLineAccessTokenToStamps
        )
    }
}
