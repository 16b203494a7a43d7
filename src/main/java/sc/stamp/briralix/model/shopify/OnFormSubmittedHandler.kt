package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnFormSubmitted while in Registration. The event's contents are never read, so any
 * submission yields the same result.
 */
internal class OnFormSubmittedHandler(private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnFormSubmitted) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnFormSubmitted
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // The target is RegistrationFormSubmitted, and null is passed as the side effect, so
        // submitting asks for no further action here.
        it1.b(
            RegistrationStateMachine.State.RegistrationFormSubmitted,
            null
        )
    }
}
