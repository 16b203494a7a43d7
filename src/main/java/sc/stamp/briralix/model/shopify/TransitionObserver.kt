/*
 * Wraps a transition callback so that every transition, valid or invalid, is passed on to it.
 * Invalid ones are first logged at info level, wrapped in MissingTransitionException.
 */
package sc.stamp.briralix.model.shopify

import app.log.AppLog
import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import com.tinder.StateMachine

internal class TransitionObserver(
    private val onTransition: (
        StateMachine.Transition<out S.State, out E, out S.SideEffect>
    ) -> Unit
): (StateMachine.Transition<out S.State, out E, out S.SideEffect>) -> Unit{
    override fun invoke(it: StateMachine.Transition<out S.State, out E, out S.SideEffect>) {
        // 無効な遷移は記録してから通知する
        if (it is StateMachine.Transition.Invalid) {
            AppLog.i(MissingTransitionException(it))
        }
        onTransition(it)
    }
}
