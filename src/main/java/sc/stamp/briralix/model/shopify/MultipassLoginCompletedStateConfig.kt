/*
 * Defines the multipass-login-completed state with an empty body, so under the state machine every
 * event arriving there is an Invalid transition.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.State

// No transitions are defined for this state.
internal object MultipassLoginCompletedStateConfig : (LoginStateDefinition<State.MultipassLoginCompleted>) -> Unit {
    override operator fun invoke(state: LoginStateDefinition<State.MultipassLoginCompleted>) {
        with(state) {
        }
    }
}
