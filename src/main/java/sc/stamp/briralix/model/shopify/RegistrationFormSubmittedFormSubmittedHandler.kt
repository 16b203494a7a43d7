/*
 * Maps an OnSocialplusRegistrationFormSubmitted event that arrives while the machine is already in
 * SocialplusRegistrationFormSubmitted to a transition into that same state.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Stays in SocialplusRegistrationFormSubmitted without a side effect.
class RegistrationFormSubmittedFormSubmittedHandler(
    private val thisState: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.SocialplusRegistrationFormSubmitted>
) : (
        State.SocialplusRegistrationFormSubmitted,
        Event.OnSocialplusRegistrationFormSubmitted
) -> StateMachine.Graph.State.TransitionTo<State, SideEffect> {
    override fun invoke(
        from: State.SocialplusRegistrationFormSubmitted,
        event: Event.OnSocialplusRegistrationFormSubmitted
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> = with(thisState) {
        // A self-transition is returned instead of registering nothing. This keeps the event
        // matched, so the machine stays where it is with no side effect rather than treating the
        // event as unhandled.
        from.transitionTo(
            State.SocialplusRegistrationFormSubmitted
        )
    }
}
