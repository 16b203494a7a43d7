package sc.stamp.briralix.model.shopify

import D6.a_2
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// Transitions out of the WebSessionEstablished state; a_2.c_2.a_3.b builds the transition target.
object WebSessionEstablishedStateConfig : (a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.WebSessionEstablished>) -> Unit {

  /**
   * Only these two outcomes leave WebSessionEstablished; each pairs a target state with the side
   * effect that drives the next step.
   */
  override fun invoke(state: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.WebSessionEstablished>) {
    state.onShopifyCustomerIDTaken()
    state.onShopifyCustomerIDTakenFailed()
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.WebSessionEstablished>.onShopifyCustomerIDTaken() {
    a(a_2.d_2(LoginStateMachine.Event.OnShopifyCustomerIDTaken::class.java)) {
      // Having a customer ID moves to LoggedInWeb, and LoginStamps starts the step whose token
      // events LoggedInWeb handles.
      a_2.c_2.a_3.b(
        this,
        State.LoggedInWeb,
        SideEffect.LoginStamps
      )
    }
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.WebSessionEstablished>.onShopifyCustomerIDTakenFailed() {
    a(a_2.d_2(LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed::class.java)) {
      // The failure ends in SessionRefused with PromoteLogin, the same pair LoggedInWeb uses when
      // the token step fails.
      a_2.c_2.a_3.b(
        this,
        State.SessionRefused,
        SideEffect.PromoteLogin
      )
    }
  }
}
