/*
 * Registers the three outcomes of a multipass login attempt for the token-obtained state. Failure
 * refuses the session, plain success completes the login, and success with shopping hands over to
 * the shopping state machine.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

internal object MultipassTokenObtainedStateConfig : (LoginStateDefinition<State.MultipassTokenObtained>) -> Unit {
    override operator fun invoke(state: LoginStateDefinition<State.MultipassTokenObtained>) {
        with(state) {
            on(StateMachine.Matcher.any(Event.OnMultipassLoginFailed::class.java), MultipassLoginFailedHandler(state))
            on(StateMachine.Matcher.any(Event.OnMultipassLoginSucceeded::class.java), MultipassLoginSucceededHandler(state))
            on(StateMachine.Matcher.any(Event.OnMultipassLoginSucceededWithShopping::class.java), MultipassLoginSucceededWithShoppingHandler(state))
        }
    }
}
