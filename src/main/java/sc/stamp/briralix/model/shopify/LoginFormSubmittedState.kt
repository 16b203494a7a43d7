/*
 * This object wires each event the LoginFormSubmitted state accepts to its handler class. Every
 * handler receives the same state builder, so its transitionTo calls resolve against that builder.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * Because it is a Function1 on the builder, this object fits where the graph expects the body of a
 * LoginFormSubmitted state definition.
 */
object LoginFormSubmittedState : Function1<StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginFormSubmitted>, Unit> {
    override fun invoke(state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.LoginFormSubmitted>) {
        // Events of a type not registered below have no handler in this state, so the machine
        // treats them as invalid transitions.
        state.on<LoginStateMachine.Event.OnAccountPageShown>(LoginFormSubmittedOnAccountPageShown(state))
        state.on<LoginStateMachine.Event.OnCaptchaWillBeShown>(LoginFormSubmittedOnCaptchaWillBeShown(state))
        state.on<LoginStateMachine.Event.OnCheckoutsPageWillBeShown>(LoginFormSubmittedOnCheckoutsPageWillBeShown(state))
        state.on<LoginStateMachine.Event.OnFormSubmitted>(LoginFormSubmittedOnFormSubmitted(state))
        state.on<LoginStateMachine.Event.OnLoginPageWillBeShown>(LoginFormSubmittedOnLoginPageWillBeShown(state))
    }
}
