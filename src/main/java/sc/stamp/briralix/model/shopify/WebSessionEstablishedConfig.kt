/*
 * Handles the result of the customer ID request that the registration-complete page starts in
 * RegistrationFormSubmitted. When the Shopify customer ID arrives, the machine moves to
 * LoggedInWeb and asks for RegisterStamps, and LoggedInWebConfig then handles the token outcome. A
 * failure ends the session.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object WebSessionEstablishedConfig :
  (StateMachine.GraphBuilder<
      RegistrationStateMachine.State,
      RegistrationStateMachine.Event,
      RegistrationStateMachine.SideEffect
      >.StateDefinitionBuilder<RegistrationStateMachine.State.WebSessionEstablished>) -> Unit {

  override fun invoke(
    it: StateMachine.GraphBuilder<
        RegistrationStateMachine.State,
        RegistrationStateMachine.Event,
        RegistrationStateMachine.SideEffect
        >.StateDefinitionBuilder<RegistrationStateMachine.State.WebSessionEstablished>
  ) {
    it.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnShopifyCustomerIDTaken::class.java)) { _ ->
      it.transition(
          this,
          RegistrationStateMachine.State.LoggedInWeb,
          RegistrationStateMachine.SideEffect.RegisterStamps
      )
    }
    // Unlike the plain token failure in LoggedInWeb, which also raises PromoteLogin, this failure
    // gives no side effect.
    it.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnShopifyCustomerIDTakenFailed::class.java)) { _ ->
      it.transition(this, RegistrationStateMachine.State.SessionRefused, null)
    }
  }
}
