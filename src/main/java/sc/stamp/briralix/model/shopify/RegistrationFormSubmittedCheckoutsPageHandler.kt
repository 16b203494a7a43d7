/*
 * Maps OnCheckoutsPageWillBeShown in SocialplusRegistrationFormSubmitted to
 * ShoppingStateMachineWillBeRun with the ObtainShopifyCustomerID side effect. The same event
 * arriving in CaptchaChallenge produces the identical target and side effect, so both paths lead
 * to the same next state.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Moves to ShoppingStateMachineWillBeRun and requests the Shopify customer ID.
class RegistrationFormSubmittedCheckoutsPageHandler(
    private val thisState: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.SocialplusRegistrationFormSubmitted>
) : (
        State.SocialplusRegistrationFormSubmitted,
        Event.OnCheckoutsPageWillBeShown
) -> StateMachine.Graph.State.TransitionTo<
        State,
        SideEffect
        > {
    override fun invoke(
        from: State.SocialplusRegistrationFormSubmitted,
        event: Event.OnCheckoutsPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<
            State,
            SideEffect
            > = with(thisState) {
        // The returned TransitionTo only describes the move. The state machine applies it and
        // passes the side effect to its transition listeners.
        from.transitionTo(
            State.ShoppingStateMachineWillBeRun,
            SideEffect.ObtainShopifyCustomerID
        )
    }
}
