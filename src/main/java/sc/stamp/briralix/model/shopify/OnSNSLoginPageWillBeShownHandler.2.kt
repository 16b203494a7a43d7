/*
 * Handles the SNS login-page event in the SocialplusRegistration state by moving to
 * SNSRegistrationSubmitted without any side effect.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

internal class SocialplusRegistrationSNSLoginPageHandler(

    private val thisState: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.SocialplusRegistration>,
) : ((S.State.SocialplusRegistration, E.OnSNSLoginPageWillBeShown) -> StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect>){
    override fun invoke(
        on: S.State.SocialplusRegistration,
        it: E.OnSNSLoginPageWillBeShown
    ): StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect> {
        // The target is a submitted state even though the event only announces a page about to be
        // shown; the event argument is not read.
        return with(thisState) { on.transitionTo(S.State.SNSRegistrationSubmitted) }
    }
}
