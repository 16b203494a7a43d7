/*
 * Defines the transitions out of AssociatedWithSNS: invoking this block on the builder for that
 * state registers two event handlers. A linked-LINE event moves forward to
 * RegistrationCompletedWithSNS and requests FetchMultipassToken. A link failure falls back to
 * Registration with no side effect.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object AssociatedWithSnsStateBlock :
    (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.AssociatedWithSNS>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.AssociatedWithSNS>
    ) {
        /**
         * LINEとStampsアクセストークンを紐付けた状態まで遷移させることに成功したら、この状態になる
         * LINEとSNSアクセストークンを受け取り、SNSアクセストークンからMultipass Tokenを取得する
         */
        state.on<RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken> {
            // with(state) brings the builder into scope so its transitionTo extension applies to
            // the current AssociatedWithSNS receiver.
            with(state) {
                transitionTo(
                    RegistrationStateMachine.State.RegistrationCompletedWithSNS,
                    RegistrationStateMachine.SideEffect.FetchMultipassToken
                )
            }
        }

        /**
         * 登録ステートに戻る
         */
        state.on<RegistrationStateMachine.Event.OnLinkedSNSWithStampsAccessTokenFailed> {
            with(state) {
                // Leaving out the side effect means this rollback asks the listener for no extra
                // work.
                transitionTo(RegistrationStateMachine.State.Registration)
            }
        }
    }
}
