package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles a plain Stamps access token failure while LoggedInWebWithShopping. The event payload is
 * not read.
 */
internal class LoggedInWebWithShoppingOnStampsAccessTokenTakenFailed(
    private val stateBuilder: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWebWithShopping>
) :
    (LoginStateMachine.State.LoggedInWebWithShopping, LoginStateMachine.Event.OnStampsAccessTokenTakenFailed) -> a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LoggedInWebWithShopping,
        it: LoginStateMachine.Event.OnStampsAccessTokenTakenFailed
    ): a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // A failure without shopping lands in SessionRefused and emits PromoteLogin, unlike the
        // WithShopping failure, which keeps going.
        return a_2.c_2.a_3.b(
            state,
            LoginStateMachine.State.SessionRefused,
            LoginStateMachine.SideEffect.PromoteLogin
        )
    }
}
