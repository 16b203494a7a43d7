/*
 * Turns an OnStampsAccessTokenTaken event received in the LoggedInWebWithShopping state into a
 * move to RegistrationCompleted, with Restart attached as the side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * Its builder is typed to LoggedInWebWithShopping rather than Registration, so it can only be
 * registered inside that state's definition.
 */
internal class OnStampsAccessTokenTakenHandler(private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LoggedInWebWithShopping>) : (RegistrationStateMachine.State.LoggedInWebWithShopping, RegistrationStateMachine.Event.OnStampsAccessTokenTaken) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(p1: RegistrationStateMachine.State.LoggedInWebWithShopping, p2: RegistrationStateMachine.Event.OnStampsAccessTokenTaken): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // Restart rides on the valid transition for the machine's observer to act on.
        p1.transitionTo(
            RegistrationStateMachine.State.RegistrationCompleted,
            RegistrationStateMachine.SideEffect.Restart
        )
    }
}
