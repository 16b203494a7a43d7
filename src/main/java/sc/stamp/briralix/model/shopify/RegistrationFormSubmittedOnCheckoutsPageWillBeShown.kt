/*
 * Handles the checkouts page after a registration form is submitted by moving straight to
 * ShoppingStateMachineWillBeRun and requesting the Shopify customer ID.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * A function object over the RegistrationFormSubmitted definition builder, so it can be supplied
 * directly as the handler for this event.
 */
internal class RegistrationFormSubmittedOnCheckoutsPageWillBeShown(
  private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Unlike the top-page, account-page and registration-complete handlers, this one bypasses
    // WebSessionEstablished but still asks for ObtainShopifyCustomerID.
    return state.transition(
      rfs,
      RegistrationStateMachine.State.ShoppingStateMachineWillBeRun,
      RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
  }

}
