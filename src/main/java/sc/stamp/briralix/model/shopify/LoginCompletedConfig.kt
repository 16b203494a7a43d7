/*
 * Configures LoginCompleted as a terminal state: invoke registers no handlers, so any event sent
 * while in it produces no transition and the state stays unchanged.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object LoginCompletedConfig : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginCompleted>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginCompleted>
    ) {
        // No transitions are defined for this state.
    }
}
