package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/** The state and side effect a transition handler returns. */
typealias TransitionTarget<S, SE> = StateMachine.Graph.State.TransitionTo<S, SE>

/**
 * [from]`.transitionTo(state, sideEffect)` for a handler that holds the state's builder rather than
 * running in its scope.
 */
internal fun <S : Any, E : Any, SE : Any, F : S> StateMachine.GraphBuilder<S, E, SE>.StateDefinitionBuilder<F>.transition(
    from: F,
    state: S,
    sideEffect: SE?,
): TransitionTarget<S, SE> = from.transitionTo(state, sideEffect)
