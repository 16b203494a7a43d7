package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnLineSdkWillBeRun while in Registration. The event payload is unused, and the outcome
 * is fixed.
 */
internal class OnLineSdkWillBeRunHandler(private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnLineSdkWillBeRun) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnLineSdkWillBeRun
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // LineAuthenticating is paired with RunLineSdk. Keep them together so the state names the
        // step the requested side effect starts.
        it1.b(
            RegistrationStateMachine.State.LineAuthenticating,
            RegistrationStateMachine.SideEffect.RunLineSdk
        )
    }
}
