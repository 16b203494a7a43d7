/*
 * Maps an OnCaptchaWillBeShown event received in CaptchaChallenge to a transition back into
 * CaptchaChallenge, so the event is accepted rather than left unmatched. CaptchaChallengeState
 * builds this handler and passes it that state's definition builder, whose scope supplies
 * transitionTo.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Stays in CaptchaChallenge without a side effect.
class CaptchaChallengeCaptchaHandler(
    private val thisState: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.CaptchaChallenge>
) : (
        State.CaptchaChallenge,
        Event.OnCaptchaWillBeShown
) -> StateMachine.Graph.State.TransitionTo<State, SideEffect> {

    override fun invoke(
        from: State.CaptchaChallenge,
        event: Event.OnCaptchaWillBeShown
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> = with(thisState) {
        // With no side effect argument given, this transition carries none.
        from.transitionTo(
            State.CaptchaChallenge
        )
    }
}
