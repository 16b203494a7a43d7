/*
 * Maps page events received in SessionRefused to the state that follows, all without a side
 * effect. Login and top pages both hand over to LoginStateMachineRunning, and the checkouts page
 * hands over to ShoppingStateMachineRunning. The registration, registration-complete and captcha
 * pages lead to Registration, RegistrationCompleted and CaptchaChallenge.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

object SessionRefusedStateConfig : (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.SessionRefused>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.SessionRefused>)
    {
        // transitionTo extends the current state and belongs to the state builder, so both scopes are needed
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnLoginPageWillBeShown::class.java)) {
            // Inside each lambda the implicit receiver is the SessionRefused state, which is what
            // transitionTo extends. The event itself is not inspected.
            with(state) { transitionTo(RegistrationStateMachine.State.LoginStateMachineRunning, null) }
        }
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnTopPageWillBeShown::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.LoginStateMachineRunning, null) }
        }
        // Of the events handled here, only this one leads to RegistrationCompleted, whose own
        // config defines no transitions.
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnRegistrationCompletePageShown::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.RegistrationCompleted, null) }
        }
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnCaptchaWillBeShown::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.CaptchaChallenge, null) }
        }
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.Registration, null) }
        }
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown::class.java)) {
            // ShoppingStateMachineRunning likewise has no transitions of its own in its config.
            with(state) { transitionTo(RegistrationStateMachine.State.ShoppingStateMachineRunning, null) }
        }
    }
}
