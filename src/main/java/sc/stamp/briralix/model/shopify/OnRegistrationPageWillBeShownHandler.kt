package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnRegistrationPageWillBeShown while already in Registration. The target equals the
 * source state, and no side effect is passed.
 */
internal class OnRegistrationPageWillBeShownHandler(private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnRegistrationPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnRegistrationPageWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> =
        with(state) { it1.b(RegistrationStateMachine.State.Registration, null) }
}
