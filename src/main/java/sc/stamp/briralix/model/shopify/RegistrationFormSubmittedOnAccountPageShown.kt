package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles the account page appearing after the form was sent.
 */
internal class RegistrationFormSubmittedOnAccountPageShown(
  private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnAccountPageShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnAccountPageShown): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Treated as success, like the top page: moves to WebSessionEstablished and requests the
    // Shopify customer ID.
    return a_2.c_2.a_3.b(
      rfs,
      RegistrationStateMachine.State.WebSessionEstablished,
      RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
  }

}
