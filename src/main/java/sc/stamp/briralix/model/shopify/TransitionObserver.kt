package sc.stamp.briralix.model.shopify

import logging.AppLog
import sc.stamp.briralix.model.shopify.RegistrationStateMachine as S
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event as E
import statemachine.StateMachine

/**
 * Every change, valid or invalid, is passed on to onTransition unchanged. Invalid ones are also
 * logged at info level as MissingTransitionException.
 */
internal class TransitionObserver(
    private val onTransition: (
        StateMachine.Change<out S.State, out E, out S.SideEffect>
    ) -> Unit
): (StateMachine.Change<out S.State, out E, out S.SideEffect>) -> Unit{
    override fun invoke(it: StateMachine.Change<out S.State, out E, out S.SideEffect>) {
        // 無効な遷移は記録してから通知する
        if (it is StateMachine.Change.Invalid) {
            AppLog.i(MissingTransitionException(it))
        }
        onTransition(it)
    }
}
