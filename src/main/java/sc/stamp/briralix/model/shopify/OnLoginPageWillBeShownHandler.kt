/*
 * Turns an OnLoginPageWillBeShown event received in the Registration state into a move to
 * LoginStateMachineRunning, with RunLoginStateMachine attached as the side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * The builder is held only so that invoke can call its transitionTo extension. The first argument
 * is the current Registration state and becomes the source of the transition.
 */
internal class OnLoginPageWillBeShownHandler(private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnLoginPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnLoginPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        it1.transitionTo(
            RegistrationStateMachine.State.LoginStateMachineRunning,
            RegistrationStateMachine.SideEffect.RunLoginStateMachine
        )
    }
}
