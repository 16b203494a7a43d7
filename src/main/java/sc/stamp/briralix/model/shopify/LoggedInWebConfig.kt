/*
 * Sets which events the LoggedInWeb state accepts and where each one leads, as a function applied
 * to that state's definition builder. Each handler matches an event class, ignores the event's
 * contents, and returns a transition from the current state (the lambda receiver) with a side
 * effect. A token taken without shopping ends in RegistrationCompleted with Restart, and a plain
 * failure ends in SessionRefused with PromoteLogin.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object LoggedInWebConfig :
  (StateMachine.GraphBuilder<
      RegistrationStateMachine.State,
      RegistrationStateMachine.Event,
      RegistrationStateMachine.SideEffect
      >.StateDefinitionBuilder<RegistrationStateMachine.State.LoggedInWeb>) -> Unit {

  override fun invoke(
    it: StateMachine.GraphBuilder<
        RegistrationStateMachine.State,
        RegistrationStateMachine.Event,
        RegistrationStateMachine.SideEffect
        >.StateDefinitionBuilder<RegistrationStateMachine.State.LoggedInWeb>
  ) {
    // Only this success path reaches RegistrationCompleted.
    it.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnStampsAccessTokenTaken::class.java)) { _ ->
      it.transition(
          this,
          RegistrationStateMachine.State.RegistrationCompleted,
          RegistrationStateMachine.SideEffect.Restart
      )
    }
    it.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed::class.java)) { _ ->
      it.transition(
          this,
          RegistrationStateMachine.State.SessionRefused,
          RegistrationStateMachine.SideEffect.PromoteLogin
      )
    }
    // Both shopping variants, failure included, lead to the same state and side effect, so once
    // shopping is involved the token outcome does not change the route.
    it.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping::class.java)) { _ ->
      it.transition(
          this,
          RegistrationStateMachine.State.ShoppingStateMachineRunning,
          RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
      )
    }
    it.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnStampsAccessTokenTakenWithShopping::class.java)) { _ ->
      it.transition(
          this,
          RegistrationStateMachine.State.ShoppingStateMachineRunning,
          RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
      )
    }
  }
}
