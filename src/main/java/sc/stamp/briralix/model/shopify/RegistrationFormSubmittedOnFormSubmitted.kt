/*
 * Answers a further form submission, while one is already pending, by staying in
 * RegistrationFormSubmitted.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * Holds the builder for the RegistrationFormSubmitted state, like each sibling handler.
 */
internal class RegistrationFormSubmittedOnFormSubmitted(
  private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnFormSubmitted) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnFormSubmitted): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Targeting the current state with a null side effect means a duplicate submission leaves the
    // machine where it was and requests no work.
    return state.transition(rfs, RegistrationStateMachine.State.RegistrationFormSubmitted, null)
  }

}
