package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles the registration complete page appearing after the form was sent.
 */
internal class RegistrationFormSubmittedOnRegistrationCompletePageShown(
  private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnRegistrationCompletePageShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnRegistrationCompletePageShown): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Reaching this page means the account exists, so the session counts as established and the
    // customer ID is requested.
    return a_2.c_2.a_3.b(
      rfs,
      RegistrationStateMachine.State.WebSessionEstablished,
      RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID)
  }

}
