package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnRegistrationPageWillBeShown while in SessionRefused. It only records that the
 * registration page is now showing.
 */
internal class OnRegistrationPageWillBeShownHandler(
        private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnRegistrationPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnRegistrationPageWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // Moves to Registration with a null side effect, so no work is triggered until a later
        // event.
        return with(state) { sessionRefused.b(RegistrationStateMachine.State.Registration, null) }
    }
}
