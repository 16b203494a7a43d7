/*
 * Sets what WebSessionEstablished does when the customer ID lookup reports back. The machine
 * reaches this state from CaptchaChallenge with ObtainShopifyCustomerID requested. invoke
 * registers one Matcher.any handler per outcome on the given builder, and each passes the current
 * state, target and side effect to transition.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// Transitions out of the WebSessionEstablished state; transition builds the transition target.
object WebSessionEstablishedStateConfig : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.WebSessionEstablished>) -> Unit {

  override fun invoke(state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.WebSessionEstablished>) {
    state.onShopifyCustomerIDTaken()
    state.onShopifyCustomerIDTakenFailed()
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.WebSessionEstablished>.onShopifyCustomerIDTaken() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnShopifyCustomerIDTaken::class.java)) {
      // With the customer ID in hand the machine moves to LoggedInWeb and asks for LoginStamps,
      // whose token result LoggedInWebStateConfig handles next.
      transition(
        this,
        State.LoggedInWeb,
        SideEffect.LoginStamps
      )
    }
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.WebSessionEstablished>.onShopifyCustomerIDTakenFailed() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed::class.java)) {
      // A failed lookup ends in SessionRefused with PromoteLogin, the same outcome as a plain
      // Stamps token failure in LoggedInWeb.
      transition(
        this,
        State.SessionRefused,
        SideEffect.PromoteLogin
      )
    }
  }
}
