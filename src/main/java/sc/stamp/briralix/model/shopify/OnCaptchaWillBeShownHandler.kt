package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnCaptchaWillBeShown while in Registration. The event's own data is not read; only the
 * current state and the fixed target matter.
 */
internal class OnCaptchaWillBeShownHandler(private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnCaptchaWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnCaptchaWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) { it1.b(RegistrationStateMachine.State.CaptchaChallenge, null) }
}
