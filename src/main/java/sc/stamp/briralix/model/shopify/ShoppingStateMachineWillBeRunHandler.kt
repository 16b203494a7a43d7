/*
 * Builds the transition taken when the ShoppingStateMachineWillBeRun state receives
 * OnShopifyCustomerIDTaken. The function object keeps that state's definition builder, so it can
 * be passed wherever a handler for this state and event pair is expected.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class ShoppingStateMachineWillBeRunHandler(
  private val stateBuilder: StateMachine.GraphBuilder<
      RegistrationStateMachine.State,
      RegistrationStateMachine.Event,
      RegistrationStateMachine.SideEffect
      >.StateDefinitionBuilder<RegistrationStateMachine.State.ShoppingStateMachineWillBeRun>
) : (
    RegistrationStateMachine.State.ShoppingStateMachineWillBeRun,
    RegistrationStateMachine.Event.OnShopifyCustomerIDTaken
) -> StateMachine.Graph.State.TransitionTo<
    RegistrationStateMachine.State,
    RegistrationStateMachine.SideEffect
    > {

  // The event's contents are never read, and the target and side effect are fixed.
  override fun invoke(
    fromState: RegistrationStateMachine.State.ShoppingStateMachineWillBeRun,
    event: RegistrationStateMachine.Event.OnShopifyCustomerIDTaken
  ): StateMachine.Graph.State.TransitionTo<
      RegistrationStateMachine.State,
      RegistrationStateMachine.SideEffect
      > = stateBuilder.transition(
      fromState,
      RegistrationStateMachine.State.LoggedInWebWithShopping,
      RegistrationStateMachine.SideEffect.RegisterStamps
  )
}
