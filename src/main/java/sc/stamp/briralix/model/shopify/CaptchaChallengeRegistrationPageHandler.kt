/*
 * Maps OnRegistrationPageWillBeShown in CaptchaChallenge to a plain transition into Registration.
 * The event's contents are not read. Only its type, matched when CaptchaChallengeState registers
 * this handler, selects it.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Moves to Registration without a side effect.
class CaptchaChallengeRegistrationPageHandler(
    private val thisState: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.CaptchaChallenge>
) : (
        State.CaptchaChallenge,
        Event.OnRegistrationPageWillBeShown
) -> StateMachine.Graph.State.TransitionTo<State, SideEffect> {

    override fun invoke(
        from: State.CaptchaChallenge,
        event: Event.OnRegistrationPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<State, SideEffect> = with(thisState) {
        // Leaving out the side effect argument means transition listeners receive no side effect
        // for this move.
        from.transitionTo(
            State.Registration
        )
    }
}
