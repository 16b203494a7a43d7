/*
 * Defines LoginStateMachineRunning with no outgoing transitions, so the library treats any event
 * received here as invalid and the state stays as it is.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

object LoginStateMachineRunningStateConfig : (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LoginStateMachineRunning>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LoginStateMachineRunning>)
    {

    }
}
