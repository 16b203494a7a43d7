package sc.stamp.briralix.model.shopify

import D6.a_2
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// Transitions out of the CaptchaChallenge state; a_2.c_2.a_3.b builds the transition target.
object CaptchaChallengeStateConfig : (a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.CaptchaChallenge>) -> Unit {

  /**
   * Registers one handler per event type; an event with no handler here is not handled by the
   * CaptchaChallenge state at all.
   */
  override fun invoke(state: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.CaptchaChallenge>) {
    state.onAccountPageShown()
    state.onCaptchaWillBeShown()
    state.onCheckoutsPageWillBeShown()
    state.onLoginPageWillBeShown()
    state.onRegistrationPageWillBeShown()
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.CaptchaChallenge>.onAccountPageShown() {
    a(a_2.d_2(LoginStateMachine.Event.OnAccountPageShown::class.java)) {
      // The account page and the registration page lead to the same target and side effect, so a
      // change to one usually belongs in both.
      a_2.c_2.a_3.b(this, State.RegistrationStateMachineRunning, SideEffect.RunRegistrationStateMachine)
    }
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.CaptchaChallenge>.onCaptchaWillBeShown() {
    a(a_2.d_2(LoginStateMachine.Event.OnCaptchaWillBeShown::class.java)) {
      // Passing this as the target keeps the current CaptchaChallenge instance, so a repeated
      // captcha stays in place with no side effect.
      a_2.c_2.a_3.b(this, this, null)
    }
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.CaptchaChallenge>.onCheckoutsPageWillBeShown() {
    a(a_2.d_2(LoginStateMachine.Event.OnCheckoutsPageWillBeShown::class.java)) {
      // Moves to shopping with a null side effect, unlike LoggedInWeb, which also runs the
      // shopping machine on the same target.
      a_2.c_2.a_3.b(this, State.ShoppingStateMachineRunning, null)
    }
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.CaptchaChallenge>.onLoginPageWillBeShown() {
    a(a_2.d_2(LoginStateMachine.Event.OnLoginPageWillBeShown::class.java)) {
      // Returning to Login carries no side effect.
      a_2.c_2.a_3.b(this, State.Login, null)
    }
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.CaptchaChallenge>.onRegistrationPageWillBeShown() {
    a(a_2.d_2(LoginStateMachine.Event.OnRegistrationPageWillBeShown::class.java)) {
      a_2.c_2.a_3.b(this, State.RegistrationStateMachineRunning, SideEffect.RunRegistrationStateMachine)
    }
  }
}
