/*
 * When the login page is about to show after an SNS login was submitted, the handler sends the
 * machine back to Login with no side effect. This is the same outcome as after a form submission.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class SNSLoginSubmittedOnLoginPageWillBeShown(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.SNSLoginSubmitted>
) : Function2<LoginStateMachine.State.SNSLoginSubmitted, LoginStateMachine.Event.OnLoginPageWillBeShown, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    override fun invoke(p1: LoginStateMachine.State.SNSLoginSubmitted, p2: LoginStateMachine.Event.OnLoginPageWillBeShown) = with(outerState) {
        p1.transitionTo(
            state = LoginStateMachine.State.Login
        )
    }
}
