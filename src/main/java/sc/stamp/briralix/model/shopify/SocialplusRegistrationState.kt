/*
 * Defines the event handling of SocialplusRegistration. The graph builder applies it to that
 * state's definition builder, and it registers handlers for six event types. Each handler is built
 * with that same builder, so its transitionTo calls resolve against SocialplusRegistration.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Registers the transitions that leave the SocialplusRegistration state.
object SocialplusRegistrationState : (StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.SocialplusRegistration>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.SocialplusRegistration>) {

        state.on<Event.OnAccountPageShown>(SocialplusRegistrationAccountPageShownHandler(state))

        state.on<Event.OnLoginPageWillBeShown>(
            SocialplusRegistrationLoginPageHandler(state)
        )

        state.on<Event.OnRegistrationPageWillBeShown>(
            SocialplusRegistrationRegistrationPageHandler(state)
        )

        state.on<Event.OnSNSLoginPageWillBeShown>(
            SocialplusRegistrationSNSLoginPageHandler(state)
        )

        // Both form submission and the registration page event are bound here, so either event
        // arriving in SocialplusRegistration has a defined transition. Where each one leads is
        // decided by its handler.
        state.on<Event.OnSocialplusRegistrationFormSubmitted>(
            SocialplusRegistrationFormSubmittedHandler(state),
        )

        state.on<Event.OnSocialplusRegistrationPageWillBeShown>(
            SocialplusRegistrationPageHandler(state),
        )
    }
}
