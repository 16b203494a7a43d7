package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles a plain Stamps access token success while LoggedInWebWithShopping. The builder is kept
 * but never read by invoke.
 */
internal class LoggedInWebWithShoppingOnStampsAccessTokenTaken(private val stateBuilder: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWebWithShopping>) :
    (LoginStateMachine.State.LoggedInWebWithShopping, LoginStateMachine.Event.OnStampsAccessTokenTaken) -> a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LoggedInWebWithShopping,
        it: LoginStateMachine.Event.OnStampsAccessTokenTaken
    ): a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // Moves to LoginCompleted and asks for a Restart side effect, rather than starting the
        // shopping flow.
        return a_2.c_2.a_3.b(
            state,
            LoginStateMachine.State.LoginCompleted,
            LoginStateMachine.SideEffect.Restart
        )
    }
}
