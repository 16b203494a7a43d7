/*
 * Sets how the LoggedInWeb state reacts to the outcome of taking the Stamps access token. The
 * machine enters this state once the Shopify customer ID is obtained and LoginStamps is requested.
 * invoke applies one private extension per outcome, and each registers an on handler through
 * Matcher.any for a single event class, then passes the current state, target and side effect to
 * transition. Plain success ends in LoginCompleted, plain failure falls back to SessionRefused,
 * and both shopping variants enter the shopping flow.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// Transitions out of the LoggedInWeb state; transition builds the transition target.
object LoggedInWebStateConfig : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWeb>) -> Unit {

  override fun invoke(state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWeb>) {
    state.onStampsAccessTokenTaken()
    state.onStampsAccessTokenTakenFailed()
    state.onStampsAccessTokenTakenFailedWithShopping()
    state.onStampsAccessTokenTakenWithShopping()
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWeb>.onStampsAccessTokenTaken() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnStampsAccessTokenTaken::class.java)) {
      // The plain success event finishes the login and asks for Restart as the side effect.
      transition(
        this,
        State.LoginCompleted,
        SideEffect.Restart
      )
    }
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWeb>.onStampsAccessTokenTakenFailed() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnStampsAccessTokenTakenFailed::class.java)) {
      transition(
        this,
        State.SessionRefused,
        SideEffect.PromoteLogin
      )
    }
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWeb>
      .onStampsAccessTokenTakenFailedWithShopping() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping::class.java)) {
      // For the shopping variants the token outcome does not change the result: this failure
      // handler and the success one below both target ShoppingStateMachineRunning with
      // RunShoppingStateMachineAndLoadCheckoutsUrl, so shopping proceeds either way.
      transition(
        this,
        State.ShoppingStateMachineRunning,
        SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
      )
    }
  }

  private fun StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWeb>
      .onStampsAccessTokenTakenWithShopping() {
    on(StateMachine.Matcher.any(LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping::class.java)) {
      transition(
        this,
        State.ShoppingStateMachineRunning,
        SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
      )
    }
  }
}
