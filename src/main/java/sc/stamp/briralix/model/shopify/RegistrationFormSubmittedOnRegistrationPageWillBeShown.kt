package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles the registration page being shown again after the form was sent.
 */
internal class RegistrationFormSubmittedOnRegistrationPageWillBeShown(
  private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.RegistrationFormSubmitted>
)
  : (RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.Event.OnRegistrationPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{

  override fun invoke(rfs: RegistrationStateMachine.State.RegistrationFormSubmitted, ev: RegistrationStateMachine.Event.OnRegistrationPageWillBeShown): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
  {
    // Returns to Registration with no side effect, so the user can fill in the form again.
    return a_2.c_2.a_3.b(rfs, RegistrationStateMachine.State.Registration, null)
  }

}
