/*
 * Maps OnLoginPageWillBeShown in CaptchaChallenge to LoginStateMachineRunning with the
 * RunLoginStateMachine side effect. CaptchaChallengeState constructs this handler with the
 * CaptchaChallenge definition builder and registers it for that event type.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Hands control over to the login state machine.
class CaptchaChallengeLoginPageHandler(
    private val thisState: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.CaptchaChallenge>
) : (
        State.CaptchaChallenge,
        Event.OnLoginPageWillBeShown
) -> StateMachine.Graph.State.TransitionTo<State, SideEffect> {

    override fun invoke(
        from: State.CaptchaChallenge,
        event: Event.OnLoginPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> = with(thisState) {
        // The state change and the side effect are returned together as one transition.
        from.transitionTo(
            State.LoginStateMachineRunning,
            SideEffect.RunLoginStateMachine
        )
    }
}
