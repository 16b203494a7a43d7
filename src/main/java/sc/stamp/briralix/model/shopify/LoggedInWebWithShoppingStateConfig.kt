package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Registers the event handlers allowed while in LoggedInWebWithShopping. An event type not
 * registered here gets no transition from this state.
 */
internal object LoggedInWebWithShoppingStateConfig :
        (a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<
                RegistrationStateMachine.State.LoggedInWebWithShopping>) -> Unit
{
    // Each registration pairs an event class with a handler that returns the next state and side
    // effect.
    override fun invoke(state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.LoggedInWebWithShopping>) {

        // OnStampsAccessTokenTaken
        state.a(a_2.d_2(RegistrationStateMachine.Event.OnStampsAccessTokenTaken::class.java),
                OnStampsAccessTokenTakenHandler(state))

        // OnStampsAccessTokenTakenFailed
        state.a(a_2.d_2(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed::class.java)) { loggedIn, _ ->
            with(state) { loggedIn.b(RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.SideEffect.PromoteLogin) }
        }

        // OnStampsAccessTokenTakenFailedWithShopping
        state.a(a_2.d_2(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping::class.java)) { loggedIn, _ ->
            with(state) { loggedIn.b(RegistrationStateMachine.State.ShoppingStateMachineRunning,
                    RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl) }
        }

        // OnStampsAccessTokenTakenWithShopping
        state.a(a_2.d_2(RegistrationStateMachine.Event.OnStampsAccessTokenTakenWithShopping::class.java)) { loggedIn, _ ->
            with(state) { loggedIn.b(RegistrationStateMachine.State.ShoppingStateMachineRunning,
                    RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl) }
        }

    }
}
