package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles a repeated form submission while one is already pending.
 */
internal class RegistrationFormSubmittedOnFormSubmitted(
  private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnFormSubmitted) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnFormSubmitted): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Stays in RegistrationFormSubmitted with no side effect, so a double submit does not restart
    // the flow or trigger any work.
    return a_2.c_2.a_3.b(rfs, RegistrationStateMachine.State.RegistrationFormSubmitted, null)
  }

}
