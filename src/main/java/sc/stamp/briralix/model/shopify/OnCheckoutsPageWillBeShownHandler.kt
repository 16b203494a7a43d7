package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnCheckoutsPageWillBeShown while in Registration. The event payload is ignored, so every
 * such event maps to the same pair.
 */
internal class OnCheckoutsPageWillBeShownHandler(private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.Registration>) : (RegistrationStateMachine.State.Registration, RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(
        it1: RegistrationStateMachine.State.Registration,
        it2: RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown
    ): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // The target ShoppingStateMachineRunning goes together with RunShoppingStateMachine.
        // Changing one without the other would make the state and the requested effect disagree.
        it1.b(
            RegistrationStateMachine.State.ShoppingStateMachineRunning,
            RegistrationStateMachine.SideEffect.RunShoppingStateMachine
        )
    }
}
