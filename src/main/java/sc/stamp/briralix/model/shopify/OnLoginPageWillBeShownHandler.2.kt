package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnLoginPageWillBeShown while in SessionRefused. It holds the state builder so that b can
 * be called on the current state.
 */
internal class OnLoginPageWillBeShownHandler(
        private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnLoginPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnLoginPageWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // Moves to LoginStateMachineRunning and emits RunLoginStateMachine. The event carries
        // nothing that this transition uses.
        return with(state) { sessionRefused.b(RegistrationStateMachine.State.LoginStateMachineRunning, RegistrationStateMachine.SideEffect.RunLoginStateMachine) }
    }
}
