/*
 * Registers how the login machine's CaptchaChallenge state reacts to each event class it accepts,
 * each handler naming the next state and an optional side effect through transition. invoke is the
 * entry point given to the graph builder for this state. It applies the private builder extensions
 * to that builder, and each extension calls on with Matcher.any, which matches every instance of
 * its event class. Events of any other class have no handler here, so the Tinder machine reports
 * them as invalid and the state stays CaptchaChallenge.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// Transitions out of the CaptchaChallenge state; transition builds the transition target.
object CaptchaChallengeStateConfig : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>) -> Unit {

  override fun invoke(state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>) {
    state.onAccountPageShown()
    state.onCaptchaWillBeShown()
    state.onCheckoutsPageWillBeShown()
    state.onLoginPageWillBeShown()
    state.onRegistrationPageWillBeShown()
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>.onAccountPageShown() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnAccountPageShown::class.java)) {
      // Solving the captcha and reaching the account page establishes the session and requests
      // the customer ID, as from LoginFormSubmitted.
      transition(this, State.WebSessionEstablished, SideEffect.ObtainShopifyCustomerID)
    }
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>.onCaptchaWillBeShown() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnCaptchaWillBeShown::class.java)) {
      // A further captcha passes the current state as its own target with no side effect, so the
      // machine stays in CaptchaChallenge and no work is started.
      transition(this, this, null)
    }
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>.onCheckoutsPageWillBeShown() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnCheckoutsPageWillBeShown::class.java)) {
      // Reaching the checkouts page from the captcha goes straight to the shopping flow with no
      // side effect, unlike the registration case below, which also requests
      // RunRegistrationStateMachine.
      transition(this, State.ShoppingStateMachineRunning, null)
    }
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>.onLoginPageWillBeShown() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnLoginPageWillBeShown::class.java)) {
      // A login page shown after the captcha returns to Login with no side effect, so nothing set
      // up by this state carries over.
      transition(this, State.Login, null)
    }
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.CaptchaChallenge>.onRegistrationPageWillBeShown() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnRegistrationPageWillBeShown::class.java)) {
      transition(this, State.RegistrationStateMachineRunning, SideEffect.RunRegistrationStateMachine)
    }
  }
}
