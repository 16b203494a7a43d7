package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles a failed link of the LINE token to Stamps after LINE authentication completed.
 */
internal class LineAuthenticationCompletedOnLinkedLineFailed(
    private val stateBuilder: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LineAuthenticationCompleted>
) :
    (LoginStateMachine.State.LineAuthenticationCompleted, LoginStateMachine.Event.OnLinkedLineFailed) -> a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LineAuthenticationCompleted,
        it: LoginStateMachine.Event.OnLinkedLineFailed
    ): a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // Falls back to Login with a null side effect, so the user has to start over.
        return a_2.c_2.a_3.b(state, LoginStateMachine.State.Login, null)
    }
}
