package sc.stamp.briralix.model.shopify

import D6.a_2
import sc.stamp.briralix.model.shopify.LoginStateMachine.Event
import sc.stamp.briralix.model.shopify.LoginStateMachine.State

/**
 * Three outcomes of the multipass login; success and success-with-shopping are separate event
 * types, so each needs its own registration.
 */
internal object MultipassTokenObtainedStateConfig : (LoginStateDefinition<State.MultipassTokenObtained>) -> Unit {
    override operator fun invoke(state: LoginStateDefinition<State.MultipassTokenObtained>) {
        with(state) {
            a(a_2.d_2(Event.OnMultipassLoginFailed::class.java), MultipassLoginFailedHandler(state))
            a(a_2.d_2(Event.OnMultipassLoginSucceeded::class.java), MultipassLoginSucceededHandler(state))
            a(a_2.d_2(Event.OnMultipassLoginSucceededWithShopping::class.java), MultipassLoginSucceededWithShoppingHandler(state))
        }
    }
}
