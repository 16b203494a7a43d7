/*
 * When the checkouts page arrives during a captcha challenge, the handler skips
 * WebSessionEstablished and goes straight to ShoppingStateMachineWillBeRun. It still requests
 * ObtainShopifyCustomerID, the same side effect that the account page event emits from this state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class CaptchaChallengeOnCheckoutsPageWillBeShown(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>
) : Function2<LoginStateMachine.State.CaptchaChallenge, LoginStateMachine.Event.OnCheckoutsPageWillBeShown, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    override fun invoke(p1: LoginStateMachine.State.CaptchaChallenge, p2: LoginStateMachine.Event.OnCheckoutsPageWillBeShown) = with(outerState) {
        // p1, the CaptchaChallenge being left, is the receiver, and the returned TransitionTo
        // carries both the target state and the side effect.
        p1.transitionTo(
            state = LoginStateMachine.State.ShoppingStateMachineWillBeRun,
            sideEffect = LoginStateMachine.SideEffect.ObtainShopifyCustomerID
        )
    }
}
