/*
 * Turns an OnLineAccessTokenTaken event that arrives during LINE authentication into a move to
 * LineAuthenticationCompleted, with the LinkLineAccessTokenToStamps side effect attached. The
 * handler keeps the builder of the LineAuthenticating state because transitionTo can only be
 * called from inside that builder's scope.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * LineAuthenticatingStateConfig registers this handler. Its (state, event) function type lets it
 * take the place of the builder's state-receiver lambda.
 */
class LineAccessTokenTakenHandler(
    private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LineAuthenticating>
)
 : (RegistrationStateMachine.State.LineAuthenticating, RegistrationStateMachine.Event.OnLineAccessTokenTaken) -> StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
{

    override fun invoke(on: RegistrationStateMachine.State.LineAuthenticating, it: RegistrationStateMachine.Event.OnLineAccessTokenTaken): StateMachine.Graph.State.TransitionTo<out RegistrationStateMachine.State, out RegistrationStateMachine.SideEffect>
    {
        // The transition is built from the current state in the scope of its state builder
        return with(state) { on.transitionTo(RegistrationStateMachine.State.LineAuthenticationCompleted, RegistrationStateMachine.SideEffect.LinkLineAccessTokenToStamps) }
    }
}
