/*
 * When an account page appears during a captcha challenge, the handler moves the login machine to
 * WebSessionEstablished and requests the ObtainShopifyCustomerID side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class CaptchaChallengeOnAccountPageShown(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>
) : Function2<LoginStateMachine.State.CaptchaChallenge, LoginStateMachine.Event.OnAccountPageShown, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    /**
     * with(outerState) brings the builder's transitionTo extension into scope, with the current
     * state p1 as its receiver.
     */
    override fun invoke(p1: LoginStateMachine.State.CaptchaChallenge, p2: LoginStateMachine.Event.OnAccountPageShown) = with(outerState) {
        p1.transitionTo(
            state = LoginStateMachine.State.WebSessionEstablished,
            sideEffect = LoginStateMachine.SideEffect.ObtainShopifyCustomerID
        )
    }
}
