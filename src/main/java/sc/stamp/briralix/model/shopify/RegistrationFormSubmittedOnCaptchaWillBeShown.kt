package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles the captcha appearing after the registration form was sent.
 */
internal class RegistrationFormSubmittedOnCaptchaWillBeShown(
  private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnCaptchaWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnCaptchaWillBeShown): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Moves to CaptchaChallenge without a side effect, because nothing can be fetched until the
    // captcha is passed.
    return a_2.c_2.a_3.b(rfs, RegistrationStateMachine.State.CaptchaChallenge, null)
  }

}
