/*
 * After the login form is submitted, an account page appearing moves the machine to
 * WebSessionEstablished and emits ObtainShopifyCustomerID. This matches what the captcha state
 * does for the same event.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class LoginFormSubmittedOnAccountPageShown(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginFormSubmitted>
) : Function2<LoginStateMachine.State.LoginFormSubmitted, LoginStateMachine.Event.OnAccountPageShown, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    /**
     * The handler is built with the LoginFormSubmitted builder so that transitionTo resolves
     * against it.
     */
    override fun invoke(p1: LoginStateMachine.State.LoginFormSubmitted, p2: LoginStateMachine.Event.OnAccountPageShown) = with(outerState) {
        p1.transitionTo(
            state = LoginStateMachine.State.WebSessionEstablished,
            sideEffect = LoginStateMachine.SideEffect.ObtainShopifyCustomerID
        )
    }
}
