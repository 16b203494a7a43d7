/*
 * Gives StateMachineBuildBlock a definition for RegistrationStateMachineRunning; since no event
 * handlers are added, no event moves the login machine out of this state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

// State.RegistrationStateMachineRunning: 遷移を一切定義しない。
internal object RegistrationStateMachineRunningHandler : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.RegistrationStateMachineRunning>) -> Unit {
    /**
     * With builder untouched, any event that arrives here gets an invalid transition, and the
     * state stays the same.
     */
    override fun invoke(builder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.RegistrationStateMachineRunning>) {
        // do nothing
    }
}
