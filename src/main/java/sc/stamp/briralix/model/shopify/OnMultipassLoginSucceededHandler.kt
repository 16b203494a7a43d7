/*
 * Supplies the plain multipass-success handler that the MultipassTokenObtained state registers. It
 * moves to MultipassLoginCompleted, whose definition registers no events, and pairs that move with
 * the Restart side effect.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

/**
 * ログイン成功したら、ログイン完了にして再起動する
 */
internal class OnMultipassLoginSucceededHandler(

    private val thisState: StateMachine.GraphBuilder<S.State, E, S.SideEffect>.StateDefinitionBuilder<S.State.MultipassTokenObtained>,
) : ((S.State.MultipassTokenObtained, E.OnMultipassLoginSucceeded) -> StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect>){
    override fun invoke(
        on: S.State.MultipassTokenObtained,
        @Suppress("UNUSED_PARAMETER") it: E.OnMultipassLoginSucceeded
    ): StateMachine.Graph.State.TransitionTo<S.State, S.SideEffect> {
        // The event carries nothing used here, hence the suppression; since the target state
        // handles no events, anything that happens next depends on the Restart side effect being
        // acted on outside the graph.
        return with(thisState) { on.transitionTo(S.State.MultipassLoginCompleted, S.SideEffect.Restart) }
    }
}
