package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnCaptchaWillBeShown while in SessionRefused. The captcha is shown and no work is
 * started.
 */
internal class OnCaptchaWillBeShownHandler(
        private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnCaptchaWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnCaptchaWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // A null side effect makes this a state change only, with nothing emitted for observers to
        // run.
        return with(state) { sessionRefused.b(RegistrationStateMachine.State.CaptchaChallenge, null) }
    }
}
