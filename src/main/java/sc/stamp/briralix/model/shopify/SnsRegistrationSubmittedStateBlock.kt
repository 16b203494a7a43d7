/*
 * Routes the flow after an SNS registration is submitted, based on which page is reported next.
 * The account page appearing counts as an error, so the session is refused with PromoteLogin. The
 * two page-will-be-shown events instead return to Registration or SocialplusRegistration. Events
 * without a handler here leave the state as it is.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object SnsRegistrationSubmittedStateBlock :
    (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.SNSRegistrationSubmitted>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.SNSRegistrationSubmitted>
    ) {
        /**
         * アカウント画面が出たということはシステム的にはエラーとなる
         */
        state.on<RegistrationStateMachine.Event.OnAccountPageShown> {
            with(state) {
                transitionTo(RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.SideEffect.PromoteLogin)
            }
        }
        // Both page-will-be-shown handlers leave out the side effect, so these transitions only
        // change the current state and ask the listener for nothing else.
        state.on<RegistrationStateMachine.Event.OnRegistrationPageWillBeShown> {
            with(state) {
                transitionTo(RegistrationStateMachine.State.Registration)
            }
        }
        state.on<RegistrationStateMachine.Event.OnSocialplusRegistrationPageWillBeShown> {
            with(state) {
                transitionTo(RegistrationStateMachine.State.SocialplusRegistration)
            }
        }
    }
}
