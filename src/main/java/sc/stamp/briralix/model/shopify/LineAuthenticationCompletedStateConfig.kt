package sc.stamp.briralix.model.shopify

import statemachine.StateMachine

/**
 * Configures LineAuthenticationCompleted; the three linking outcomes are failure, linked without a
 * stamps token, and linked with one.
 */
object LineAuthenticationCompletedStateConfig : (StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.LineAuthenticationCompleted>) -> Unit {

    override fun invoke(state: StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.LineAuthenticationCompleted>)
    {
        // Only these three events leave this state; any other event is left unhandled here.
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnLinkedLineFailed::class.java), LinkedLineFailedHandler(state))
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnLinkedLineWithoutStampsAccessToken::class.java), LinkedLineWithoutStampsAccessTokenHandler(state))
        state.on(StateMachine.EventMatcher(RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken::class.java), LinkedLineWithStampsAccessTokenHandler(state))
    }
}
