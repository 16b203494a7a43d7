/*
 * Sets out which events the LineAuthenticating state reacts to and gives each one to a handler
 * class that shares this state's builder. A taken token leads to LineAuthenticationCompleted. A
 * cancellation or a registration page being shown both fall back to Registration without a side
 * effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

object LineAuthenticatingStateConfig : (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticating>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticating>)
    {
        // Matcher.any matches every event of the given class, whatever its fields hold, so the
        // handler is chosen by event type alone.
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnLineAccessTokenTaken::class.java), LineAccessTokenTakenHandler(state))
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted::class.java), LineAuthenticationCanceledOrInterruptedHandler(state))
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown::class.java), RegistrationPageShownHandler(state))
    }
}
