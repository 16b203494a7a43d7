/*
 * Turns an account-page display after a submitted registration form into a transition to
 * WebSessionEstablished, with a request to obtain the Shopify customer ID.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * Keeps the state definition builder so that invoke can build its transition from it.
 */
internal class RegistrationFormSubmittedOnAccountPageShown(
  private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnAccountPageShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnAccountPageShown): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // The event's contents are not read, so every account-page display from this state has the
    // same result as the top-page and registration-complete handlers.
    return state.transition(
      rfs,
      RegistrationStateMachine.State.WebSessionEstablished,
      RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
  }

}
