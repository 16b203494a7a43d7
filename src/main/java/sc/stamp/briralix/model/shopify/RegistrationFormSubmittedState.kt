/*
 * Defines the event handling of SocialplusRegistrationFormSubmitted. When the graph builder
 * applies this singleton to that state's definition builder, four on calls each bind an event type
 * to a handler holding the same builder. Because this is an object, one instance serves every
 * build of the graph, but each call creates fresh handlers.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Registers the transitions that leave the SocialplusRegistrationFormSubmitted state.
object RegistrationFormSubmittedState : (StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.SocialplusRegistrationFormSubmitted>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.SocialplusRegistrationFormSubmitted>) {

        state.on<Event.OnAccountPageShown>(RegistrationFormSubmittedAccountPageShownHandler(state))

        state.on<Event.OnCheckoutsPageWillBeShown>(
            RegistrationFormSubmittedCheckoutsPageHandler(state)
        )

        state.on<Event.OnSocialplusRegistrationFormSubmitted>(RegistrationFormSubmittedFormSubmittedHandler(state))

        state.on<Event.OnSocialplusRegistrationPageWillBeShown>(
            RegistrationFormSubmittedPageHandler(state)
        )
    }
}
