package sc.stamp.briralix.model.shopify

import D6.a_2

internal object WebSessionEstablishedConfig :
  (a_2.c_2<
      RegistrationStateMachine.State,
      RegistrationStateMachine.Event,
      RegistrationStateMachine.SideEffect
      >.a_3<RegistrationStateMachine.State.WebSessionEstablished>) -> Unit {

  override fun invoke(
    it: a_2.c_2<
        RegistrationStateMachine.State,
        RegistrationStateMachine.Event,
        RegistrationStateMachine.SideEffect
        >.a_3<RegistrationStateMachine.State.WebSessionEstablished>
  ) {
    // A taken customer ID moves to LoggedInWeb and fires RegisterStamps together; without that
    // side effect LoggedInWeb never receives an access-token event.
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnShopifyCustomerIDTaken::class.java)) {
      a_2.c_2.a_3.b(
          this,
          RegistrationStateMachine.State.LoggedInWeb,
          RegistrationStateMachine.SideEffect.RegisterStamps
      )
    }
    // Failure emits no side effect, so SessionRefused is entered with no follow-up action.
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnShopifyCustomerIDTakenFailed::class.java)) {
      a_2.c_2.a_3.b(this, RegistrationStateMachine.State.SessionRefused, null)
    }
  }
}
