/*
 * Holds the SessionRefused reaction to OnLoginPageWillBeShown as a function object, registered
 * through that state's builder.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class SessionRefusedLoginPageWillBeShownHandler(
        private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnLoginPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnLoginPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // Moves to LoginStateMachineRunning and emits RunLoginStateMachine. Among these
        // SessionRefused handlers, this is the only one whose side effect starts the login
        // machine.
        return with(state) { sessionRefused.transitionTo(RegistrationStateMachine.State.LoginStateMachineRunning, RegistrationStateMachine.SideEffect.RunLoginStateMachine) }
    }
}
