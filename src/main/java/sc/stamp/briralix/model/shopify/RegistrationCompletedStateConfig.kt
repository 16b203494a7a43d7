/*
 * Defines RegistrationCompleted, which SessionRefused can lead to, with no outgoing transitions,
 * so any later event is an invalid transition here.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

object RegistrationCompletedStateConfig : (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationCompleted>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationCompleted>)
    {

    }
}
