package sc.stamp.briralix.model.shopify

import statemachine.StateMachine

/**
 * Configures LineAuthenticating; a taken token advances, while cancelling or showing the
 * registration page both return to Registration.
 */
object LineAuthenticatingStateConfig : (StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.LineAuthenticating>) -> Unit {

    override fun invoke(state: StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.LineAuthenticating>)
    {
        // Each handler receives this state builder because transitionTo is only available in its
        // scope.
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnLineAccessTokenTaken::class.java), LineAccessTokenTakenHandler(state))
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted::class.java), LineAuthenticationCanceledOrInterruptedHandler(state))
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown::class.java), RegistrationPageShownHandler(state))
    }
}
