/*
 * Pairs six page events that can arrive during a captcha challenge with their handlers, for the
 * CaptchaChallenge state of the registration state machine. Four events get handler objects that
 * are each built around the same state argument. The top-page and account-page events are answered
 * inline with WebSessionEstablished and the ObtainShopifyCustomerID side effect.
 */
package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * The object is itself a function, so it can be passed wherever a block taking the
 * CaptchaChallenge definition is expected.
 */
internal object CaptchaChallengeTransitions
  : (a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.CaptchaChallenge>) -> Unit
{

  override fun invoke(state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.CaptchaChallenge>) {
    // Each entry wraps an event class with d_2 and supplies the handler to use when that event
    // arrives while a captcha is pending.
    state.a(a_2.d_2(RegistrationStateMachine.Event.OnCaptchaWillBeShown::class.java), CaptchaChallengeCaptchaHandler(state))
    state.a(a_2.d_2(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown::class.java), CaptchaChallengeCheckoutsPageHandler(state))
    state.a(a_2.d_2(RegistrationStateMachine.Event.OnLoginPageWillBeShown::class.java), CaptchaChallengeLoginPageHandler(state))
    state.a(a_2.d_2(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown::class.java), CaptchaChallengeRegistrationPageHandler(state))
    // The lambda ignores the event and passes the current challenge, WebSessionEstablished and
    // ObtainShopifyCustomerID to b, the same target and side effect used after a submitted form
    // reaches the top page.
    state.a(a_2.d_2(RegistrationStateMachine.Event.OnTopPageWillBeShown::class.java)) { challenge: RegistrationStateMachine.State.CaptchaChallenge, event: RegistrationStateMachine.Event.OnTopPageWillBeShown ->
      a_2.c_2.a_3.b(
        challenge,
        RegistrationStateMachine.State.WebSessionEstablished,
        RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
    }
    // Reaching the account page is handled exactly like the top page, so both events end the
    // challenge in the same way.
    state.a(a_2.d_2(RegistrationStateMachine.Event.OnAccountPageShown::class.java)) { challenge: RegistrationStateMachine.State.CaptchaChallenge, event: RegistrationStateMachine.Event.OnAccountPageShown ->
      a_2.c_2.a_3.b(
        challenge,
        RegistrationStateMachine.State.WebSessionEstablished,
        RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
    }
  }

}
