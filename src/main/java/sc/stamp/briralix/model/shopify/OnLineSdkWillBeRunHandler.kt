/*
 * Turns an OnLineSdkWillBeRun event received in the Registration state into a move to
 * LineAuthenticating, with RunLineSdk attached as the side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * Because it implements the (state, event) function type, an instance can be passed where on
 * expects its transition lambda; Kotlin treats that type as interchangeable with a receiver
 * lambda.
 */
internal class OnLineSdkWillBeRunHandler(private val state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnLineSdkWillBeRun) -> StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnLineSdkWillBeRun
    ): StateMachine.Graph.State.TransitionTo<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // The side effect travels on the returned transition; this class runs nothing itself.
        it1.transitionTo(
            RegistrationStateMachine.State.LineAuthenticating,
            RegistrationStateMachine.SideEffect.RunLineSdk
        )
    }
}
