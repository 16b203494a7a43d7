/*
 * Handles the account-page event in the SocialplusRegistration state by moving to
 * WebSessionEstablished. The move carries the ObtainShopifyCustomerID side effect.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

/**
 * アカウントページが表示されたら、顧客IDを取得する
 */
internal class SocialplusRegistrationAccountPageShownHandler(

    private val thisState: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.SocialplusRegistration>,
) : ((S.State.SocialplusRegistration, E.OnAccountPageShown) -> StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect>){
    override fun invoke(
        on: S.State.SocialplusRegistration,
        it: E.OnAccountPageShown
    ): StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect> {
        // Entering WebSessionEstablished and requesting the customer ID form one transition, so
        // the ID is requested only when this state change is applied.
        return with(thisState) { on.transitionTo(S.State.WebSessionEstablished, S.SideEffect.ObtainShopifyCustomerID) }
    }
}
