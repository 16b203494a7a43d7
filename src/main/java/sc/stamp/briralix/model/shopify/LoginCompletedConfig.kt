package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Configuration for LoginCompleted. No handlers are registered, so once reached no event moves it
 * on here.
 */
internal object LoginCompletedConfig : (a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoginCompleted>) -> Unit {
    override fun invoke(
        state: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoginCompleted>
    ) {
        // No transitions are defined for this state.
    }
}
