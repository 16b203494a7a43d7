/*
 * Wires the three multipass login outcome events of the MultipassTokenObtained state to their
 * handler objects. Each handler receives the same state builder so it can call transitionTo within
 * it.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

internal data object MultipassTokenObtainedState: (StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.MultipassTokenObtained>) -> Unit{
    override fun invoke(state: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.MultipassTokenObtained>){

        // Each event class gets its own handler, and the success events do different things: the
        // plain one restarts, and the shopping one runs the shopping state machine.
        state.on<E.OnMultipassLoginFailed>(OnMultipassLoginFailedHandler(state))

        state.on<E.OnMultipassLoginSucceeded>(OnMultipassLoginSucceededHandler(state))

        state.on<E.OnMultipassLoginSucceededWithShopping>(OnMultipassLoginSucceededWithShoppingHandler(state))
    }
}
