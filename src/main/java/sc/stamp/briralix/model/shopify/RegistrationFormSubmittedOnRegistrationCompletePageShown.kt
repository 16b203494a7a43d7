/*
 * Treats the registration-complete page as proof of a working session, moving from
 * RegistrationFormSubmitted to WebSessionEstablished and requesting the Shopify customer ID.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * Uses the same builder type as the other RegistrationFormSubmitted handlers, so it can be plugged
 * in beside them.
 */
internal class RegistrationFormSubmittedOnRegistrationCompletePageShown(
  private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnRegistrationCompletePageShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnRegistrationCompletePageShown): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // This gives the same target and side effect as the account-page and top-page handlers, so any
    // of these three pages leads to WebSessionEstablished.
    return state.transition(
      rfs,
      RegistrationStateMachine.State.WebSessionEstablished,
      RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
  }

}
