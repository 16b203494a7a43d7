/*
 * Handles the Socialplus registration page event while already in the SocialplusRegistration
 * state. It returns a transition back into that same state, with no side effect.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

/**
 * State のみ更新する。
 */
internal class OnSocialplusRegistrationPageWillBeShownHandler(

    private val thisState: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.SocialplusRegistration>,
) : ((S.State.SocialplusRegistration, E.OnSocialplusRegistrationPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect>){
    override fun invoke(
        on: S.State.SocialplusRegistration,
        it: E.OnSocialplusRegistrationPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect> {

        // Although the state does not change, this is still a valid transition, so it reaches the
        // transition listener instead of being logged as missing.
        return with(thisState) { on.transitionTo(S.State.SocialplusRegistration) }
    }
}
