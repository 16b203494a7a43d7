package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Configuration for the ShoppingStateMachineRunning state. Nothing is registered, so no event
 * defined in this object moves the machine out of this state.
 */
internal object ShoppingStateMachineRunningConfig : (a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.ShoppingStateMachineRunning>) -> Unit {
    override fun invoke(
        state: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.ShoppingStateMachineRunning>
    ) {
        // No transitions are defined for this state.
    }
}
