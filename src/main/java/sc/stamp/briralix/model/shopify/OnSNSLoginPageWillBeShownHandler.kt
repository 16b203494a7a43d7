/*
 * Turns an OnSNSLoginPageWillBeShown event received in the Registration state into a move to
 * SNSRegistrationSubmitted, with no side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class OnSNSLoginPageWillBeShownHandler(private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnSNSLoginPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    /**
     * The target depends only on the event's class, which the registering matcher has already
     * checked. Every such event therefore leads to the same state.
     */
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnSNSLoginPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) { it1.transitionTo(RegistrationStateMachine.State.SNSRegistrationSubmitted, null) }
}
