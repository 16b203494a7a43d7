package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles a Stamps token success that carries the shopping flag. The stored builder is not used in
 * invoke.
 */
internal class LoggedInWebWithShoppingOnStampsAccessTokenTakenWithShopping(
    private val stateBuilder: a_2.c_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.a_3<LoginStateMachine.State.LoggedInWebWithShopping>
) :
    (LoginStateMachine.State.LoggedInWebWithShopping, LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping) -> a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
    override fun invoke(
        state: LoginStateMachine.State.LoggedInWebWithShopping,
        it: LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping
    ): a_2.b_2.a_3.a_4<LoginStateMachine.State, LoginStateMachine.SideEffect> {
        // Goes to ShoppingStateMachineRunning and asks to run the shopping machine and load the
        // checkouts URL.
        return a_2.c_2.a_3.b(
            state,
            LoginStateMachine.State.ShoppingStateMachineRunning,
            LoginStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
        )
    }
}
