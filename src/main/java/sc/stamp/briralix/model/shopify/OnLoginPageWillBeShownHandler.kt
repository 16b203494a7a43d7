package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnLoginPageWillBeShown while in Registration. The event payload is unused, so the result
 * depends on nothing but the fixed arguments.
 */
internal class OnLoginPageWillBeShownHandler(private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnLoginPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnLoginPageWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // LoginStateMachineRunning is paired with RunLoginStateMachine. The state and the side
        // effect must change together.
        it1.b(
            RegistrationStateMachine.State.LoginStateMachineRunning,
            RegistrationStateMachine.SideEffect.RunLoginStateMachine
        )
    }
}
