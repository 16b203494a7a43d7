/*
 * Moves a submitted registration form into CaptchaChallenge when a captcha is about to be shown,
 * starting no side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * Built from the same RegistrationFormSubmitted definition builder as the other handlers in this
 * group.
 */
internal class RegistrationFormSubmittedOnCaptchaWillBeShown(
  private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnCaptchaWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnCaptchaWillBeShown): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // A null side effect means only the state changes; the CaptchaChallenge handlers then choose
    // the next step from the page that follows.
    return state.transition(rfs, RegistrationStateMachine.State.CaptchaChallenge, null)
  }

}
