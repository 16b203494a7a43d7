package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/** The Tinder builder of one state of [LoginStateMachine], as the Login state configs take it. */
typealias LoginStateDefinition<S> =
    StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<S>
