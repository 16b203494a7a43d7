/*
 * Sends a submitted form back to the Registration state when the registration page is about to be
 * shown again, requesting no side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * Takes the RegistrationFormSubmitted definition builder and is used as the handler for
 * OnRegistrationPageWillBeShown.
 */
internal class RegistrationFormSubmittedOnRegistrationPageWillBeShown(
  private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnRegistrationPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnRegistrationPageWillBeShown): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Returning to Registration with null as the side effect lets the form be filled in again
    // without starting any work.
    return state.transition(rfs, RegistrationStateMachine.State.Registration, null)
  }

}
