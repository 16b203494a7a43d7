package sc.stamp.briralix.model.shopify

import statemachine.StateMachine

/**
 * Configures ShoppingStateMachineRunning with no handlers, so no event defined here moves the
 * machine out.
 */
object ShoppingStateMachineRunningStateConfig : (StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.ShoppingStateMachineRunning>) -> Unit {

    override fun invoke(state: StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.ShoppingStateMachineRunning>)
    {

    }
}
