/*
 * A repeated form submission while already in LoginFormSubmitted leaves the machine in that state
 * with no side effect. A second submit is therefore accepted rather than rejected as an invalid
 * transition.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class LoginFormSubmittedOnFormSubmitted(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginFormSubmitted>
) : Function2<LoginStateMachine.State.LoginFormSubmitted, LoginStateMachine.Event.OnFormSubmitted, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    override fun invoke(p1: LoginStateMachine.State.LoginFormSubmitted, p2: LoginStateMachine.Event.OnFormSubmitted) = with(outerState) {
        p1.transitionTo(
            state = LoginStateMachine.State.LoginFormSubmitted
        )
    }
}
