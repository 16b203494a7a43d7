package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Handles OnStampsAccessTokenTaken, but only for the LoggedInWebWithShopping state, unlike the
 * Registration handlers above. The payload is ignored.
 */
internal class OnStampsAccessTokenTakenHandler(private val state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.LoggedInWebWithShopping>) : (RegistrationStateMachine.State.LoggedInWebWithShopping, RegistrationStateMachine.Event.OnStampsAccessTokenTaken) -> a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect> {
    override operator fun invoke(p1: RegistrationStateMachine.State.LoggedInWebWithShopping, p2: RegistrationStateMachine.Event.OnStampsAccessTokenTaken): a_2.b_2.a_3.a_4<RegistrationStateMachine.State, RegistrationStateMachine.SideEffect>
    = with(state) {
        // Receiving the token yields RegistrationCompleted with Restart, so completing
        // registration always comes with a restart request.
        p1.b(
            RegistrationStateMachine.State.RegistrationCompleted,
            RegistrationStateMachine.SideEffect.Restart
        )
    }
}
