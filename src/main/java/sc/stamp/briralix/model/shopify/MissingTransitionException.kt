package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

// 遷移元の状態とイベントの組に対応する遷移が定義されていないことを表す例外。
class MissingTransitionException(
    transition: StateMachine.Transition<Any, Any, Any>,
) : RuntimeException("Missing transition for ${transition.fromState} on ${transition.event}")
