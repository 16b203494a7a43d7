package sc.stamp.briralix.model.shopify

import statemachine.StateMachine

/**
 * Configures RegistrationCompleted with no handlers, so every event arriving here leaves the state
 * unchanged.
 */
object RegistrationCompletedStateConfig : (StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.RegistrationCompleted>) -> Unit {

    override fun invoke(state: StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.RegistrationCompleted>)
    {

    }
}
