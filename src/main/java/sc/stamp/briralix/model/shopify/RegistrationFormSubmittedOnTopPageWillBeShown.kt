package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles the top page appearing after the form was sent.
 */
internal class RegistrationFormSubmittedOnTopPageWillBeShown(
  private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnTopPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnTopPageWillBeShown): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Treated as success, like the completion and account pages: moves to WebSessionEstablished
    // and requests the customer ID.
    return a_2.c_2.a_3.b(
      rfs,
      RegistrationStateMachine.State.WebSessionEstablished,
      RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
  }

}
