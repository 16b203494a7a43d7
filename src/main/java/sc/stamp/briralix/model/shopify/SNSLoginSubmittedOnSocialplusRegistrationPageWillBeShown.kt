/*
 * When the registration page appears after an SNS login was submitted, the handler moves the
 * machine to SessionRefused and emits PromoteLogin. Listeners can then react to the refused
 * session.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class SNSLoginSubmittedOnSocialplusRegistrationPageWillBeShown(
    private val outerState: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.SNSLoginSubmitted>
) : Function2<LoginStateMachine.State.SNSLoginSubmitted, LoginStateMachine.Event.OnSocialplusRegistrationPageWillBeShown, StateMachine.Graph.State.TransitionTo<LoginStateMachine.State, LoginStateMachine.SideEffect>> {
    override fun invoke(p1: LoginStateMachine.State.SNSLoginSubmitted, p2: LoginStateMachine.Event.OnSocialplusRegistrationPageWillBeShown) = with(outerState) {
        // p1 is the SNSLoginSubmitted state being left, and the target state and side effect
        // travel together in the returned transition.
        p1.transitionTo(
            state = LoginStateMachine.State.SessionRefused,
            sideEffect = LoginStateMachine.SideEffect.PromoteLogin
        )
    }
}
