package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Transition handler for OnShopifyCustomerIDTaken while the shopping machine is about to run; the
 * builder is held but not used by invoke.
 */
internal class ShoppingStateMachineWillBeRunHandler(
  private val stateBuilder: a_2.c_2<
      RegistrationStateMachine.State,
      RegistrationStateMachine.Event,
      RegistrationStateMachine.SideEffect
      >.a_3<RegistrationStateMachine.State.ShoppingStateMachineWillBeRun>
) : (
    RegistrationStateMachine.State.ShoppingStateMachineWillBeRun,
    RegistrationStateMachine.Event.OnShopifyCustomerIDTaken
) -> a_2.b_2.a_3.a_4<
    RegistrationStateMachine.State,
    RegistrationStateMachine.SideEffect
    > {

  // Unlike the plain web flow, this goes to LoggedInWebWithShopping, while still emitting
  // RegisterStamps.
  override fun invoke(
    fromState: RegistrationStateMachine.State.ShoppingStateMachineWillBeRun,
    event: RegistrationStateMachine.Event.OnShopifyCustomerIDTaken
  ): a_2.b_2.a_3.a_4<
      RegistrationStateMachine.State,
      RegistrationStateMachine.SideEffect
      > = a_2.c_2.a_3.b(
      fromState,
      RegistrationStateMachine.State.LoggedInWebWithShopping,
      RegistrationStateMachine.SideEffect.RegisterStamps
  )
}
