/*
 * Handles OnRegistrationPageWillBeShown in the Registration state by staying in Registration, with
 * no side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * A registered event yields a valid transition rather than an invalid one. This self-loop
 * therefore lets the machine accept the event while leaving its state unchanged.
 */
internal class OnRegistrationPageWillBeShownHandler(private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnRegistrationPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnRegistrationPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> =
        with(state) { it1.transitionTo(RegistrationStateMachine.State.Registration, null) }
}
