/*
 * Turns an OnFormSubmitted event received in the Registration state into a move to
 * RegistrationFormSubmitted. The class is a (state, event) function object that the Registration
 * state definition registers with on.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class OnFormSubmittedHandler(private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnFormSubmitted) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnFormSubmitted
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // Passing null leaves the transition without a side effect, so observers see only the
        // state change.
        it1.transitionTo(
            RegistrationStateMachine.State.RegistrationFormSubmitted,
            null
        )
    }
}
