/*
 * Maps OnCheckoutsPageWillBeShown in CaptchaChallenge to a transition into
 * ShoppingStateMachineWillBeRun that carries the ObtainShopifyCustomerID side effect. The handler
 * only builds the TransitionTo value. The state machine acts on the side effect by passing it to
 * whatever observes its transitions.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Moves to ShoppingStateMachineWillBeRun and requests the Shopify customer ID.
class CaptchaChallengeCheckoutsPageHandler(
    private val thisState: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.CaptchaChallenge>
) : (
        State.CaptchaChallenge,
        Event.OnCheckoutsPageWillBeShown
) -> StateMachine.Graph.State.TransitionTo<State, SideEffect> {

    override fun invoke(
        from: State.CaptchaChallenge,
        event: Event.OnCheckoutsPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> = with(thisState) {
        // with(thisState) is needed because transitionTo is an extension declared inside the state
        // definition builder, so it can only be called within that builder's scope.
        from.transitionTo(
            State.ShoppingStateMachineWillBeRun,
            SideEffect.ObtainShopifyCustomerID
        )
    }
}
