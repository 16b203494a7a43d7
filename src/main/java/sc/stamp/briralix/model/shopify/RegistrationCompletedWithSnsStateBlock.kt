/*
 * Defines the transitions out of RegistrationCompletedWithSNS, the state reached together with the
 * FetchMultipassToken side effect. The event reporting that fetch's result picks the next step. On
 * failure the session is refused and login is prompted; on success the state becomes
 * MultipassTokenObtained and MultipassLogin is requested. No other event has a handler here, so
 * the library treats it as invalid and keeps the state.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object RegistrationCompletedWithSnsStateBlock :
    (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationCompletedWithSNS>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.RegistrationCompletedWithSNS>
    ) {
        /**
         * FetchMultipassTokenでmultipass tokenの取得に失敗した場合は、ログインを促す
         */
        state.on<RegistrationStateMachine.Event.OnMultipassTokenFailed> {
            with(state) {
                // This uses the same SessionRefused and PromoteLogin pair as a failed multipass
                // login, so token and login failures end the same way.
                transitionTo(RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.SideEffect.PromoteLogin)
            }
        }

        /**
         * FetchMultipassTokenでmultipass tokenの取得に成功した場合は、multipassによるログイン処理を開始する
         */
        state.on<RegistrationStateMachine.Event.OnMultipassTokenTaken> {
            with(state) {
                transitionTo(
                    RegistrationStateMachine.State.MultipassTokenObtained,
                    RegistrationStateMachine.SideEffect.MultipassLogin
                )
            }
        }
    }
}
