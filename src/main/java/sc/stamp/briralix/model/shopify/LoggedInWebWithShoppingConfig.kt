package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Registers the four Stamps access token outcomes for LoggedInWebWithShopping. Each event class is
 * bound to exactly one handler instance built from the same state builder.
 */
internal object LoggedInWebWithShoppingConfig : (a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWebWithShopping>) -> Unit {
    override fun invoke(state: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWebWithShopping>) {
        state.a(
            a_2.d_2(LoginStateMachine.Event.OnStampsAccessTokenTaken::class.java),
            LoggedInWebWithShoppingOnStampsAccessTokenTaken(
                state
            )
        )
        state.a(
            a_2.d_2(LoginStateMachine.Event.OnStampsAccessTokenTakenFailed::class.java),
            LoggedInWebWithShoppingOnStampsAccessTokenTakenFailed(
                state
            )
        )
        // Both WithShopping variants, the failed one included, go to the same target and side
        // effect, so changing one without the other makes them diverge.
        state.a(
            a_2.d_2(LoginStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping::class.java),
            LoggedInWebWithShoppingOnStampsAccessTokenTakenFailedWithShopping(
                state
            )
        )
        state.a(
            a_2.d_2(LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping::class.java),
            LoggedInWebWithShoppingOnStampsAccessTokenTakenWithShopping(
                state
            )
        )
    }
}
