package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object RegistrationFormSubmittedConfig :
  (StateMachine.GraphBuilder<
      RegistrationStateMachine.State,
      RegistrationStateMachine.Event,
      RegistrationStateMachine.SideEffect
      >.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationFormSubmitted>) -> Unit {

  override fun invoke(
    state: StateMachine.GraphBuilder<
        RegistrationStateMachine.State,
        RegistrationStateMachine.Event,
        RegistrationStateMachine.SideEffect
        >.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationFormSubmitted>
  ) {
    // Passing the current state as the target keeps the machine where it is.
    state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnCaptchaWillBeShown::class.java)) {
      // Captcha and checkout pages can appear mid-submission, so these events leave the state
      // unchanged instead of resetting the flow.
      state.transition(this, this, null)
    }
    state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown::class.java)) {
      state.transition(this, this, null)
    }
    // A repeated submit re-enters this same state rather than being ignored or treated as an
    // error.
    state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnFormSubmitted::class.java)) {
      state.transition(this, RegistrationStateMachine.State.RegistrationFormSubmitted, null)
    }
    state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnRegistrationCompletePageShown::class.java)) {
      // Only the registration-complete page advances the flow, and the customer ID is requested;
      // the other page events either hold or return to Registration.
      state.transition(this, RegistrationStateMachine.State.WebSessionEstablished, RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
    }
    // Landing back on the registration or top page means the submission was abandoned, so the flow
    // starts over from Registration.
    state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown::class.java)) {
      state.transition(this, RegistrationStateMachine.State.Registration, null)
    }
    state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnTopPageWillBeShown::class.java)) {
      state.transition(this, RegistrationStateMachine.State.Registration, null)
    }
    state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnAccountPageShown::class.java)) {
      state.transition(this, this, null)
    }
  }
}
