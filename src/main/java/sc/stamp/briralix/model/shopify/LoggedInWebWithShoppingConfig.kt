/*
 * Wires the LoggedInWebWithShopping state to the four outcomes of fetching a Stamps access token.
 * Each event class gets its own handler object built around this state's definition builder, and
 * that handler picks the next state. Plain success completes login and plain failure refuses the
 * session. Both shopping variants, whether success or failure, start the shopping state machine.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object LoggedInWebWithShoppingConfig : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWebWithShopping>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoggedInWebWithShopping>) {
        state.on(
            StateMachine.Matcher.any(LoginStateMachine.Event.OnStampsAccessTokenTaken::class.java),
            LoggedInWebWithShoppingOnStampsAccessTokenTaken(
                state
            )
        )
        state.on(
            StateMachine.Matcher.any(LoginStateMachine.Event.OnStampsAccessTokenTakenFailed::class.java),
            LoggedInWebWithShoppingOnStampsAccessTokenTakenFailed(
                state
            )
        )
        // The failure-with-shopping case is routed the same way as success-with-shopping, not like
        // the plain failure.
        state.on(
            StateMachine.Matcher.any(LoginStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping::class.java),
            LoggedInWebWithShoppingOnStampsAccessTokenTakenFailedWithShopping(
                state
            )
        )
        state.on(
            StateMachine.Matcher.any(LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping::class.java),
            LoggedInWebWithShoppingOnStampsAccessTokenTakenWithShopping(
                state
            )
        )
    }
}
