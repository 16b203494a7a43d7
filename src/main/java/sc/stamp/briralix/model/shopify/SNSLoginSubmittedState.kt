/*
 * This object defines the transitions of the SNSLoginSubmitted state. Three event types each get a
 * handler built on the same state builder, and any other event finds no transition from this
 * state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

object SNSLoginSubmittedState : Function1<StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.SNSLoginSubmitted>, Unit> {
    override fun invoke(state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.SNSLoginSubmitted>) {
        // Each on<E> call matches incoming events by their type E and runs the handler registered
        // for that type.
        state.on<LoginStateMachine.Event.OnAccountPageShown>(SNSLoginSubmittedOnAccountPageShown(state))
        state.on<LoginStateMachine.Event.OnLoginPageWillBeShown>(SNSLoginSubmittedOnLoginPageWillBeShown(state))
        state.on<LoginStateMachine.Event.OnSocialplusRegistrationPageWillBeShown>(SNSLoginSubmittedOnSocialplusRegistrationPageWillBeShown(state))
    }
}
