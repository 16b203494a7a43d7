/*
 * Lists the outcomes of linking the LINE login once authentication has completed, with one handler
 * for each outcome. A failed link returns to Registration. A link without a Stamps access token
 * moves to AssociatedWithSNS with CreateSnsUser, and a link with one moves to
 * RegistrationCompletedWithSNS with FetchMultipassToken.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

object LineAuthenticationCompletedStateConfig : (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticationCompleted>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticationCompleted>)
    {
        // Each handler receives this same builder, because transitionTo only works inside its
        // scope.
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnLinkedLineFailed::class.java), LinkedLineFailedHandler(state))
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnLinkedLineWithoutStampsAccessToken::class.java), LinkedLineWithoutStampsAccessTokenHandler(state))
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken::class.java), LinkedLineWithStampsAccessTokenHandler(state))
    }
}
