/*
 * Turns an OnCaptchaWillBeShown event received in the Registration state into a move to
 * CaptchaChallenge with no side effect. The class is itself a (state, event) function, so an
 * instance can be handed straight to the builder's on call.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class OnCaptchaWillBeShownHandler(private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnCaptchaWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    /**
     * with(state) is needed because transitionTo is an extension defined inside the state
     * definition builder.
     */
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnCaptchaWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) { it1.transitionTo(RegistrationStateMachine.State.CaptchaChallenge, null) }
}
