package sc.stamp.briralix.model.shopify

import statemachine.StateMachine

/**
 * Configures RegistrationCancelled with no handlers, so every event arriving here leaves the state
 * unchanged.
 */
object RegistrationCancelledStateConfig : (StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.RegistrationCancelled>) -> Unit {

    override fun invoke(state: StateMachine.Builder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateBuilder<RegistrationStateMachine.State.RegistrationCancelled>)
    {

    }
}
