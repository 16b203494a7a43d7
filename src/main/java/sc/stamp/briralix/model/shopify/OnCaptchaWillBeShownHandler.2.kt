/*
 * Holds the SessionRefused reaction to OnCaptchaWillBeShown as a function object that the state's
 * builder registers with on().
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class SessionRefusedCaptchaWillBeShownHandler(
        private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnCaptchaWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnCaptchaWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // with(state) brings the builder's transitionTo extension into scope for sessionRefused.
        // The null side effect means the move to CaptchaChallenge emits nothing extra.
        return with(state) { sessionRefused.transitionTo(RegistrationStateMachine.State.CaptchaChallenge, null) }
    }
}
