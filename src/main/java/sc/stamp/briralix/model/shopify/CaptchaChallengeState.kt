/*
 * Defines how the CaptchaChallenge state reacts to events. The graph builder runs this function on
 * that state's definition builder. Each on call then binds one event type to a handler built with
 * that same builder. Four event types are bound here.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State
import com.tinder.StateMachine

// Registers the transitions that leave the CaptchaChallenge state.
class CaptchaChallengeState(

) : (StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.CaptchaChallenge>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.CaptchaChallenge>) {

        // Passing state to each handler gives that handler's invoke access to transitionTo through
        // with(thisState).
        state.on<Event.OnCaptchaWillBeShown>(CaptchaChallengeCaptchaHandler(state))

        state.on<Event.OnCheckoutsPageWillBeShown>(CaptchaChallengeCheckoutsPageHandler(state))

        state.on<Event.OnLoginPageWillBeShown>(CaptchaChallengeLoginPageHandler(state))

        state.on<Event.OnRegistrationPageWillBeShown>(CaptchaChallengeRegistrationPageHandler(state))
    }

}
