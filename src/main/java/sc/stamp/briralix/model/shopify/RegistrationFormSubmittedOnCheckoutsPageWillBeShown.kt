package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles the checkouts page appearing after the registration form was sent.
 */
internal class RegistrationFormSubmittedOnCheckoutsPageWillBeShown(
  private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Skips WebSessionEstablished and goes straight to ShoppingStateMachineWillBeRun, yet still
    // requests the customer ID as the other success paths do.
    return a_2.c_2.a_3.b(
      rfs,
      RegistrationStateMachine.State.ShoppingStateMachineWillBeRun,
      RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
  }

}
