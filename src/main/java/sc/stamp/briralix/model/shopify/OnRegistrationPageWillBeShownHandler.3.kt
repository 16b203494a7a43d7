/*
 * Handles the registration-page event in the SocialplusRegistration state by moving to the
 * Registration state without any side effect.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

internal class SocialplusRegistrationRegistrationPageHandler(
    private val thisState: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.SocialplusRegistration>,
) : ((S.State.SocialplusRegistration, E.OnRegistrationPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect>){
    override fun invoke(
        on: S.State.SocialplusRegistration,
        it: E.OnRegistrationPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect> {
        // With no side effect argument, the returned transition carries none, so a transition
        // listener sees only the state change.
        return with(thisState) { on.transitionTo(S.State.Registration) }
    }
}
