/*
 * Handles the account page appearing after an SNS login was submitted. It treats this as an
 * established web session and requests the Shopify customer ID next.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// State.SNSLoginSubmitted + Event.OnAccountPageShown -> State.WebSessionEstablished / SideEffect.ObtainShopifyCustomerID
internal class SnsLoginSubmittedAccountPageHandler(
    private val thisState: LoginStateDefinition<State.SNSLoginSubmitted>
) : (State.SNSLoginSubmitted, Event.OnAccountPageShown) -> TransitionTarget<State, SideEffect> {
    /**
     * Only the event type matters; the handler never inspects the event or the current state's
     * data.
     */
    override fun invoke(state: State.SNSLoginSubmitted, event: Event.OnAccountPageShown): TransitionTarget<State, SideEffect> {
        return with(thisState) { state.transitionTo(State.WebSessionEstablished, SideEffect.ObtainShopifyCustomerID) }
    }
}
