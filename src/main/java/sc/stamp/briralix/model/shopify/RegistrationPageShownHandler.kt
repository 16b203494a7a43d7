/*
 * Handles a registration page being shown while LINE authentication is still in progress by
 * dropping back from LineAuthenticating to Registration.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

class RegistrationPageShownHandler(
    private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticating>
)
 : (RegistrationStateMachine.State.LineAuthenticating, RegistrationStateMachine.Event.OnRegistrationPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
{

    override fun invoke(on: RegistrationStateMachine.State.LineAuthenticating, it: RegistrationStateMachine.Event.OnRegistrationPageWillBeShown): StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
    {
        // No side effect comes with this move. Once the machine is in Registration, the
        // LineAuthenticating handlers, including the token-taken one, no longer apply.
        return with(state) { on.transitionTo(RegistrationStateMachine.State.Registration, null) }
    }
}
