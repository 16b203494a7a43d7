/*
 * Handles a successful multipass login that comes with a shopping flow. It switches to the state
 * where the shopping state machine runs and asks for that machine to start and load the checkouts
 * URL.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// State.MultipassTokenObtained + Event.OnMultipassLoginSucceededWithShopping -> State.ShoppingStateMachineRunning / SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl
internal class MultipassLoginSucceededWithShoppingHandler(
    private val thisState: LoginStateDefinition<State.MultipassTokenObtained>
) : (State.MultipassTokenObtained, Event.OnMultipassLoginSucceededWithShopping) -> TransitionTarget<State, SideEffect> {
    /**
     * Of the handlers for MultipassTokenObtained, only this one leads to
     * ShoppingStateMachineRunning; the event's contents are not read.
     */
    override fun invoke(state: State.MultipassTokenObtained, event: Event.OnMultipassLoginSucceededWithShopping): TransitionTarget<State, SideEffect> {
        return with(thisState) { state.transitionTo(State.ShoppingStateMachineRunning, SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl) }
    }
}
