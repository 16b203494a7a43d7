package sc.stamp.briralix.model.shopify

import D6.a_2
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// Transitions out of the LoggedInWeb state; a_2.c_2.a_3.b builds the transition target.
object LoggedInWebStateConfig : (a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWeb>) -> Unit {

  /**
   * Four outcomes of the token step; the two WithShopping events lead to the same shopping target
   * whether the token step failed or succeeded.
   */
  override fun invoke(state: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWeb>) {
    state.onStampsAccessTokenTaken()
    state.onStampsAccessTokenTakenFailed()
    state.onStampsAccessTokenTakenFailedWithShopping()
    state.onStampsAccessTokenTakenWithShopping()
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWeb>.onStampsAccessTokenTaken() {
    a(a_2.d_2(LoginStateMachine.Event.OnStampsAccessTokenTaken::class.java)) {
      // Success without shopping completes the login and requests Restart.
      a_2.c_2.a_3.b(
        this,
        State.LoginCompleted,
        SideEffect.Restart
      )
    }
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWeb>.onStampsAccessTokenTakenFailed() {
    a(a_2.d_2(LoginStateMachine.Event.OnStampsAccessTokenTakenFailed::class.java)) {
      // A failure without shopping goes to SessionRefused, where only a later login page event
      // leads back to Login.
      a_2.c_2.a_3.b(
        this,
        State.SessionRefused,
        SideEffect.PromoteLogin
      )
    }
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWeb>
      .onStampsAccessTokenTakenFailedWithShopping() {
    // On this path a failed token step still continues into shopping instead of refusing the
    // session.
    a(a_2.d_2(LoginStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping::class.java)) {
      a_2.c_2.a_3.b(
        this,
        State.ShoppingStateMachineRunning,
        SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
      )
    }
  }

  private fun a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWeb>
      .onStampsAccessTokenTakenWithShopping() {
    a(a_2.d_2(LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping::class.java)) {
      a_2.c_2.a_3.b(
        this,
        State.ShoppingStateMachineRunning,
        SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
      )
    }
  }
}
