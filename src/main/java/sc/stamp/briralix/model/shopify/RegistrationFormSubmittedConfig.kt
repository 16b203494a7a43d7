package sc.stamp.briralix.model.shopify

import D6.a_2

internal object RegistrationFormSubmittedConfig :
  (a_2.c_2<
      RegistrationStateMachine.State,
      RegistrationStateMachine.Event,
      RegistrationStateMachine.SideEffect
      >.a_3<RegistrationStateMachine.State.RegistrationFormSubmitted>) -> Unit {

  override fun invoke(
    it: a_2.c_2<
        RegistrationStateMachine.State,
        RegistrationStateMachine.Event,
        RegistrationStateMachine.SideEffect
        >.a_3<RegistrationStateMachine.State.RegistrationFormSubmitted>
  ) {
    // Passing the current state as the target keeps the machine where it is.
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnCaptchaWillBeShown::class.java)) {
      // Captcha and checkout pages can appear mid-submission, so these events leave the state
      // unchanged instead of resetting the flow.
      a_2.c_2.a_3.b(this, this, null)
    }
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown::class.java)) {
      a_2.c_2.a_3.b(this, this, null)
    }
    // A repeated submit re-enters this same state rather than being ignored or treated as an
    // error.
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnFormSubmitted::class.java)) {
      a_2.c_2.a_3.b(this, RegistrationStateMachine.State.RegistrationFormSubmitted, null)
    }
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnRegistrationCompletePageShown::class.java)) {
      // Only the registration-complete page advances the flow; the other page events either hold
      // or return to Idle.
      a_2.c_2.a_3.b(this, RegistrationStateMachine.State.WebSessionEstablished, null)
    }
    // Landing back on the registration or top page means the submission was abandoned, so the flow
    // starts over from Idle.
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown::class.java)) {
      a_2.c_2.a_3.b(this, RegistrationStateMachine.State.Idle, null)
    }
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnTopPageWillBeShown::class.java)) {
      a_2.c_2.a_3.b(this, RegistrationStateMachine.State.Idle, null)
    }
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnAccountPageShown::class.java)) {
      a_2.c_2.a_3.b(this, this, null)
    }
  }
}
