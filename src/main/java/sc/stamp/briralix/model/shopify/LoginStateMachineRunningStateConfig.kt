package sc.stamp.briralix.model.shopify

import statemachine.StateMachine

/**
 * Configures LoginStateMachineRunning with no handlers, so no event defined here moves the machine
 * out.
 */
object LoginStateMachineRunningStateConfig : (StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.LoginStateMachineRunning>) -> Unit {

    override fun invoke(state: StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.LoginStateMachineRunning>)
    {

    }
}
