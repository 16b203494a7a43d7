/*
 * Turns an OnTopPageWillBeShown event received in the Registration state into a move to
 * RegistrationCancelled, with Dismiss attached as the side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class OnTopPageWillBeShownHandler(private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnTopPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnTopPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // Dismiss is returned alongside the cancelled state, so an observer can act on it once the
        // transition is applied.
        it1.transitionTo(
            RegistrationStateMachine.State.RegistrationCancelled,
            RegistrationStateMachine.SideEffect.Dismiss
        )
    }
}
