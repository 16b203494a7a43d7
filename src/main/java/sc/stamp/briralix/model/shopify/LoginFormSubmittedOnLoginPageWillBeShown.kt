/*
 * If the login page is about to show again after the form was submitted, the handler returns the
 * machine to Login with no side effect. Later events are then handled by Login's transitions.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class LoginFormSubmittedOnLoginPageWillBeShown(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginFormSubmitted>
) : Function2<LoginStateMachine.State.LoginFormSubmitted, LoginStateMachine.Event.OnLoginPageWillBeShown, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    override fun invoke(p1: LoginStateMachine.State.LoginFormSubmitted, p2: LoginStateMachine.Event.OnLoginPageWillBeShown) = with(outerState) {
        p1.transitionTo(
            state = LoginStateMachine.State.Login
        )
    }
}
