/*
 * Handles a failed link of the Line token after Line authentication has completed: the machine
 * falls back to Login with no side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class LineAuthenticationCompletedOnLinkedLineFailed(
    private val stateBuilder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LineAuthenticationCompleted>
) :
    (LoginStateMachine.State.LineAuthenticationCompleted, LoginStateMachine.Event.OnLinkedLineFailed) -> StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LineAuthenticationCompleted,
        it: LoginStateMachine.Event.OnLinkedLineFailed
    ): StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // The builder is typed to LineAuthenticationCompleted, so this handler can only be
        // registered for that state, and it ignores the event's content.
        return stateBuilder.transition(state, LoginStateMachine.State.Login, null)
    }
}
