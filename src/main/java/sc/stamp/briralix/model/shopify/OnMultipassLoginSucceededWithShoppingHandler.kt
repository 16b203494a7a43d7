/*
 * Supplies the shopping variant of the multipass-success handler, registered by the
 * MultipassTokenObtained state beside the plain one. Instead of restarting, it moves to
 * ShoppingStateMachineRunning.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

/**
 * ログイン成功したら、ショッピングのステートマシンを実行してチェックアウトURLを読み込む
 */
internal class OnMultipassLoginSucceededWithShoppingHandler(

    private val thisState: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.MultipassTokenObtained>,
) : ((S.State.MultipassTokenObtained, E.OnMultipassLoginSucceededWithShopping) -> StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect>){
    override fun invoke(
        on: S.State.MultipassTokenObtained,
        it: E.OnMultipassLoginSucceededWithShopping,
    ): StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect> {
        // State and side effect travel together in one TransitionTo, so the checkout load is
        // requested only together with this state change; the event's contents are not read.
        return with(thisState) { on.transitionTo(S.State.ShoppingStateMachineRunning, S.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl) }
    }
}
