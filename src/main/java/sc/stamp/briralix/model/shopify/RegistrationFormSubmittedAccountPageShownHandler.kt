/*
 * Maps OnAccountPageShown in SocialplusRegistrationFormSubmitted to WebSessionEstablished with the
 * ObtainShopifyCustomerID side effect. RegistrationFormSubmittedState registers this handler and
 * gives it that state's definition builder, so transitionTo is in scope when invoke runs.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Moves to WebSessionEstablished and requests the Shopify customer ID.
class RegistrationFormSubmittedAccountPageShownHandler(
    private val thisState: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.SocialplusRegistrationFormSubmitted>
) : (
        State.SocialplusRegistrationFormSubmitted,
        Event.OnAccountPageShown
) -> StateMachine.Graph.State.TransitionTo<
        State,
        SideEffect
        > {
    override fun invoke(
        from: State.SocialplusRegistrationFormSubmitted,
        event: Event.OnAccountPageShown
    ): StateMachine.Graph.State.TransitionTo<
            State,
            SideEffect
            > = with(thisState) {
        // The checkouts page handler for this state targets ShoppingStateMachineWillBeRun instead.
        // This one targets WebSessionEstablished, while both emit the same side effect.
        from.transitionTo(
            State.WebSessionEstablished,
            SideEffect.ObtainShopifyCustomerID
        )
    }
}
