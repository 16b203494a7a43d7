/*
 * Wraps the login-failure transition of MultipassTokenObtained in a class. Its invoke takes the
 * current state and the OnMultipassLoginFailed event, which fits the receiver-plus-event handler
 * shape that on expects. It always moves to SessionRefused with PromoteLogin, and it never reads
 * the event.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal class MultipassTokenObtainedLoginFailedHandler(
    private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.MultipassTokenObtained>
) : (RegistrationStateMachine.State.MultipassTokenObtained, RegistrationStateMachine.Event.OnMultipassLoginFailed) -> StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect> {
    override fun invoke(
        onState: RegistrationStateMachine.State.MultipassTokenObtained,
        event: RegistrationStateMachine.Event.OnMultipassLoginFailed
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> =
        with(state) {
            // The builder stored at construction supplies transitionTo, which is called explicitly
            // on onState because there is no lambda receiver here.
            onState.transitionTo(
                RegistrationStateMachine.State.SessionRefused,
                RegistrationStateMachine.SideEffect.PromoteLogin
            )
        }
}
