/*
 * When another captcha is about to show, the handler keeps the machine in CaptchaChallenge with no
 * side effect, so the event counts as a valid transition rather than an unhandled one.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class CaptchaChallengeOnCaptchaWillBeShown(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>
) : Function2<LoginStateMachine.State.CaptchaChallenge, LoginStateMachine.Event.OnCaptchaWillBeShown, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    /**
     * The handler needs the CaptchaChallenge builder it was built with, because transitionTo only
     * resolves inside that builder.
     */
    override fun invoke(p1: LoginStateMachine.State.CaptchaChallenge, p2: LoginStateMachine.Event.OnCaptchaWillBeShown) = with(outerState) {
        p1.transitionTo(
            state = LoginStateMachine.State.CaptchaChallenge
        )
    }
}
