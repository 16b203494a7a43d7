/*
 * Handles the Socialplus registration form submission while in the SocialplusRegistration state by
 * moving to SocialplusRegistrationFormSubmitted without any side effect.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

internal class OnSocialplusRegistrationFormSubmittedHandler(
    private val thisState: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.SocialplusRegistration>,
) : ((S.State.SocialplusRegistration, E.OnSocialplusRegistrationFormSubmitted) -> StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect>){
    override fun invoke(
        on: S.State.SocialplusRegistration,
        it: E.OnSocialplusRegistrationFormSubmitted,
    ): StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect> {
        // No side effect is attached, so leaving SocialplusRegistrationFormSubmitted depends on
        // whatever events its own state definition registers.
        return with(thisState) { on.transitionTo(S.State.SocialplusRegistrationFormSubmitted) }
    }
}
