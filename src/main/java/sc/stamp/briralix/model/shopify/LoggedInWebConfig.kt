package sc.stamp.briralix.model.shopify

import D6.a_2

internal object LoggedInWebConfig :
  (a_2.c_2<
      RegistrationStateMachine.State,
      RegistrationStateMachine.Event,
      RegistrationStateMachine.SideEffect
      >.a_3<RegistrationStateMachine.State.LoggedInWeb>) -> Unit {

  override fun invoke(
    it: a_2.c_2<
        RegistrationStateMachine.State,
        RegistrationStateMachine.Event,
        RegistrationStateMachine.SideEffect
        >.a_3<RegistrationStateMachine.State.LoggedInWeb>
  ) {
    // Plain success completes registration and emits Restart.
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnStampsAccessTokenTaken::class.java)) {
      a_2.c_2.a_3.b(
          this,
          RegistrationStateMachine.State.RegistrationCompleted,
          RegistrationStateMachine.SideEffect.Restart
      )
    }
    // Without shopping, a token failure ends in SessionRefused and asks for login through
    // PromoteLogin.
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed::class.java)) {
      a_2.c_2.a_3.b(
          this,
          RegistrationStateMachine.State.SessionRefused,
          RegistrationStateMachine.SideEffect.PromoteLogin
      )
    }
    // Success and failure with shopping both go to ShoppingStateMachineRunning with the same side
    // effect, so a token failure does not stop a pending shopping flow.
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping::class.java)) {
      a_2.c_2.a_3.b(
          this,
          RegistrationStateMachine.State.ShoppingStateMachineRunning,
          RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
      )
    }
    it.a(a_2.d_2(RegistrationStateMachine.Event.OnStampsAccessTokenTakenWithShopping::class.java)) {
      a_2.c_2.a_3.b(
          this,
          RegistrationStateMachine.State.ShoppingStateMachineRunning,
          RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
      )
    }
  }
}
