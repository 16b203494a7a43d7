package sc.stamp.briralix.model.shopify

import D6.a_2
import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

/**
 * Registers the three outcomes of LINE linking; any other event arriving in
 * LineAuthenticationCompleted has no handler here and is reported by TransitionLogger.
 */
internal object LineAuthCompletedStateConfig : (LoginStateDefinition<State.LineAuthenticationCompleted>) -> Unit {
    override operator fun invoke(state: LoginStateDefinition<State.LineAuthenticationCompleted>) {
        with(state) {
            // Each handler receives the same definition so its transition is built within this
            // state's scope.
            a(a_2.d_2(Event.OnLinkedLineFailed::class.java), LineAuthCompletedFailedHandler(state))
            a(a_2.d_2(Event.OnLinkedLineWithoutStampsAccessToken::class.java), LineAuthCompletedWithoutStampsHandler(state))
            a(a_2.d_2(Event.OnLinkedLineWithStampsAccessToken::class.java), LineAuthCompletedWithStampsHandler(state))
        }
    }
}
