/*
 * Defines the MultipassLoginCompleted state's definition block. Its invoke registers no event
 * handlers, so any event that arrives in this state finds no transition.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

internal data object MultipassLoginCompletedState: (StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.MultipassLoginCompleted>) -> Unit{

    override fun invoke(state: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.MultipassLoginCompleted>){

    }
}
