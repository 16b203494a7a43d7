package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles a Stamps token failure that carries the shopping flag. The stored builder and the event
 * fields go unused.
 */
internal class LoggedInWebWithShoppingOnStampsAccessTokenTakenFailedWithShopping(
    private val stateBuilder: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWebWithShopping>
) :
    (LoginStateMachine.State.LoggedInWebWithShopping, LoginStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping) -> a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LoggedInWebWithShopping,
        it: LoginStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping
    ): a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // Even though the token failed, this goes to ShoppingStateMachineRunning with the same
        // side effect as the success case, so shopping still starts.
        return a_2.c_2.a_3.b(
            state,
            LoginStateMachine.State.ShoppingStateMachineRunning,
            LoginStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
        )
    }
}
