/*
 * Wires State.LineAuthenticationCompleted up by registering one handler per linked-line outcome
 * event. Each handler receives this same definition, so its transitionTo call runs in the right
 * state scope.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

internal object LineAuthCompletedStateConfig : (LoginStateDefinition<State.LineAuthenticationCompleted>) -> Unit {
    override operator fun invoke(state: LoginStateDefinition<State.LineAuthenticationCompleted>) {
        with(state) {
            // Matcher.any matches every instance of the event class, whatever its contents.
            on(StateMachine.Matcher.any(Event.OnLinkedLineFailed::class.java), LineAuthCompletedFailedHandler(state))
            on(StateMachine.Matcher.any(Event.OnLinkedLineWithoutStampsAccessToken::class.java), LineAuthCompletedWithoutStampsHandler(state))
            on(StateMachine.Matcher.any(Event.OnLinkedLineWithStampsAccessToken::class.java), LineAuthCompletedWithStampsHandler(state))
        }
    }
}
