/*
 * Defines ShoppingStateMachineRunning, reached from SessionRefused on the checkouts page, with no
 * outgoing transitions, so every later event is invalid in this state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

object ShoppingStateMachineRunningStateConfig : (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.ShoppingStateMachineRunning>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.ShoppingStateMachineRunning>)
    {

    }
}
