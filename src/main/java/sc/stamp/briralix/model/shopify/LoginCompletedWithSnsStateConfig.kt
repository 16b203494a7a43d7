/*
 * Registers the two outcomes of the multipass token request for the SNS-login-completed state,
 * failure and success. Each is mapped to its own handler object, and both share this definition so
 * their transitions apply to this state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

internal object LoginCompletedWithSnsStateConfig : (LoginStateDefinition<State.LoginCompletedWithSNS>) -> Unit {
    override operator fun invoke(state: LoginStateDefinition<State.LoginCompletedWithSNS>) {
        with(state) {
            on(StateMachine.Matcher.any(Event.OnMultipassTokenFailed::class.java), LoginCompletedWithSnsFailedHandler(state))
            on(StateMachine.Matcher.any(Event.OnMultipassTokenTaken::class.java), LoginCompletedWithSnsTakenHandler(state))
        }
    }
}
