/*
 * Turns an OnCheckoutsPageWillBeShown event received in the Registration state into a move to
 * ShoppingStateMachineRunning, with RunShoppingStateMachine attached as the side effect. The side
 * effect is carried on the resulting valid transition for whatever observes the machine.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class OnCheckoutsPageWillBeShownHandler(private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // transitionTo only builds the target-and-side-effect value; the machine applies it when
        // the matching event is dispatched.
        it1.transitionTo(
            RegistrationStateMachine.State.ShoppingStateMachineRunning,
            RegistrationStateMachine.SideEffect.RunShoppingStateMachine
        )
    }
}
