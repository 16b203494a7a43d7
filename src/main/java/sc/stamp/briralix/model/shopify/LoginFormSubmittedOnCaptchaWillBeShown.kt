/*
 * When a captcha is about to show after the login form was submitted, the handler moves the
 * machine to CaptchaChallenge with no side effect. From there, the CaptchaChallenge handlers
 * choose the next state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class LoginFormSubmittedOnCaptchaWillBeShown(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginFormSubmitted>
) : Function2<LoginStateMachine.State.LoginFormSubmitted, LoginStateMachine.Event.OnCaptchaWillBeShown, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    override fun invoke(p1: LoginStateMachine.State.LoginFormSubmitted, p2: LoginStateMachine.Event.OnCaptchaWillBeShown) = with(outerState) {
        p1.transitionTo(
            state = LoginStateMachine.State.CaptchaChallenge
        )
    }
}
