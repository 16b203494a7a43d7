/*
 * Handles a failed LINE link by leaving LineAuthenticationCompleted for the Registration state.
 * The cancel and page-shown handlers of LineAuthenticating use the same target.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class LinkedLineFailedHandler(
    private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticationCompleted>
)
 : (RegistrationStateMachine.State.LineAuthenticationCompleted, RegistrationStateMachine.Event.OnLinkedLineFailed) -> StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
{

    override fun invoke(on: RegistrationStateMachine.State.LineAuthenticationCompleted, it: RegistrationStateMachine.Event.OnLinkedLineFailed): StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
    {
        // No side effect is attached, so nothing runs beyond the change of state.
        return with(state) { on.transitionTo(RegistrationStateMachine.State.Registration, null) }
    }
}
