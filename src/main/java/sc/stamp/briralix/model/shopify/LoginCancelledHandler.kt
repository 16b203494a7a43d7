/*
 * Gives StateMachineBuildBlock a definition for the LoginCancelled state, so the graph knows the
 * state while it works as a dead end.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

// State.LoginCancelled: 遷移を一切定義しない。
internal object LoginCancelledHandler : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginCancelled>) -> Unit {
    /**
     * Because builder is left untouched, every event received in this state produces an invalid
     * transition.
     */
    override fun invoke(builder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginCancelled>) {
        // do nothing
    }
}
