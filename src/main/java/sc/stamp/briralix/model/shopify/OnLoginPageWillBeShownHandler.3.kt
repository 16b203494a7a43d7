/*
 * Handles the login-page event while in the SocialplusRegistration state by moving to
 * LoginStateMachineRunning. The move also emits the side effect that starts the login state
 * machine.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

internal class SocialplusRegistrationLoginPageHandler(

    private val thisState: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.SocialplusRegistration>,
) : ((S.State.SocialplusRegistration, E.OnLoginPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect>){
    override fun invoke(
        on: S.State.SocialplusRegistration,
        it: E.OnLoginPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect> {
        // with(thisState) is needed because transitionTo is a member of the state definition
        // builder and can only be called with it as receiver; the event argument is not read.
        return with(thisState) { on.transitionTo(S.State.LoginStateMachineRunning, S.SideEffect.RunLoginStateMachine) }
    }
}
