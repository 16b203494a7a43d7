package sc.stamp.briralix.model.shopify

import statemachine.StateMachine

/**
 * Configures the SessionRefused state; each page-will-be-shown event moves the machine to the
 * state matching that page, with no side effect.
 */
object SessionRefusedStateConfig : (StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.SessionRefused>) -> Unit {

    override fun invoke(state: StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.SessionRefused>)
    {
        // transitionTo extends the current state and belongs to the state builder, so both scopes are needed
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnLoginPageWillBeShown::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.Login, null) }
        }
        // The top page leads to Login as well, so Login and top pages share one target state.
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnTopPageWillBeShown::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.Login, null) }
        }
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnRegistrationCompletePageShown::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.RegistrationCompleted, null) }
        }
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnCaptchaWillBeShown::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.CaptchaCheck, null) }
        }
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.Registration, null) }
        }
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown::class.java)) {
            // Showing the checkouts page hands control to the shopping machine rather than to a
            // registration step.
            with(state) { transitionTo(RegistrationStateMachine.State.ShoppingStateMachineRunning, null) }
        }
    }
}
