/*
 * Maps OnSocialplusRegistrationPageWillBeShown in SocialplusRegistrationFormSubmitted back to
 * SocialplusRegistration. SocialplusRegistrationState accepts
 * OnSocialplusRegistrationFormSubmitted again from there.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Returns to SocialplusRegistration without a side effect.
class RegistrationFormSubmittedPageHandler(
    private val thisState: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.SocialplusRegistrationFormSubmitted>
) : (
        State.SocialplusRegistrationFormSubmitted,
        Event.OnSocialplusRegistrationPageWillBeShown
) -> StateMachine.Graph.State.TransitionTo<State, SideEffect> {
    override fun invoke(
        from: State.SocialplusRegistrationFormSubmitted,
        event: Event.OnSocialplusRegistrationPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> = with(thisState) {
        // No side effect comes with this return, so the machine simply leaves the submitted-form
        // state. A later submit event is then handled by the handlers that
        // SocialplusRegistrationState registers.
        from.transitionTo(
            State.SocialplusRegistration
        )
    }
}
