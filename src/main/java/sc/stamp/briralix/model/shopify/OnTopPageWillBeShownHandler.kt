package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnTopPageWillBeShown while in Registration. Reaching the top page is treated as leaving
 * registration.
 */
internal class OnTopPageWillBeShownHandler(private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnTopPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnTopPageWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // RegistrationCancelled is paired with Dismiss. Both must stay together so the cancelled
        // state comes with the dismiss request.
        it1.b(
            RegistrationStateMachine.State.RegistrationCancelled,
            RegistrationStateMachine.SideEffect.Dismiss
        )
    }
}
