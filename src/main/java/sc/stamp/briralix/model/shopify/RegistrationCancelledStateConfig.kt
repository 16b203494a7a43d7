/*
 * Defines RegistrationCancelled with no outgoing transitions, so the library reports any event in
 * this state as invalid and the state does not change.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

object RegistrationCancelledStateConfig : (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationCancelled>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationCancelled>)
    {

    }
}
