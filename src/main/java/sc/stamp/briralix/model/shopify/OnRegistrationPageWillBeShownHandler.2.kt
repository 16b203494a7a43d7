/*
 * Holds the SessionRefused reaction to OnRegistrationPageWillBeShown as a function object,
 * registered through that state's builder.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class SessionRefusedRegistrationPageWillBeShownHandler(
        private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<
                RegistrationStateMachine.State.SessionRefused>
) : (RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.Event.OnRegistrationPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
{
    override fun invoke(
            sessionRefused: RegistrationStateMachine.State.SessionRefused,
            event: RegistrationStateMachine.Event.OnRegistrationPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
        // Moves to Registration with a null side effect, so apart from the state change this
        // transition emits nothing. The captcha handler behaves the same way.
        return with(state) { sessionRefused.transitionTo(RegistrationStateMachine.State.Registration, null) }
    }
}
