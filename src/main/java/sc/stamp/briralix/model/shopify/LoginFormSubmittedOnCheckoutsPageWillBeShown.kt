/*
 * When the checkouts page arrives right after form submission, the handler jumps to
 * ShoppingStateMachineWillBeRun and emits ObtainShopifyCustomerID. This is the same result the
 * captcha state gives for this event.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class LoginFormSubmittedOnCheckoutsPageWillBeShown(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginFormSubmitted>
) : Function2<LoginStateMachine.State.LoginFormSubmitted, LoginStateMachine.Event.OnCheckoutsPageWillBeShown, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    override fun invoke(p1: LoginStateMachine.State.LoginFormSubmitted, p2: LoginStateMachine.Event.OnCheckoutsPageWillBeShown) = with(outerState) {
        // The side effect is delivered together with the new state in the valid transition passed
        // to the machine's listeners.
        p1.transitionTo(
            state = LoginStateMachine.State.ShoppingStateMachineWillBeRun,
            sideEffect = LoginStateMachine.SideEffect.ObtainShopifyCustomerID
        )
    }
}
