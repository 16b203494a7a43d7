/*
 * Sends a LINE authentication that was canceled or interrupted back from LineAuthenticating to the
 * Registration state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * LineAuthenticatingStateConfig creates this handler and gives it the LineAuthenticating builder
 * to build its transition with.
 */
class LineAuthenticationCanceledOrInterruptedHandler(
    private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticating>
)
 : (RegistrationStateMachine.State.LineAuthenticating, RegistrationStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted) -> StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
{

    override fun invoke(on: RegistrationStateMachine.State.LineAuthenticating, it: RegistrationStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted): StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
    {
        // A null side effect means the move to Registration starts no follow-up work, and nothing
        // in the event's contents changes the target.
        return with(state) { on.transitionTo(RegistrationStateMachine.State.Registration, null) }
    }
}
