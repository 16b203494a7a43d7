package sc.stamp.briralix.template.ui.user_promotion

import sc.stamp.briralix.data.UserPromotion
import sc.stamp.briralix.data.UserPromotionMeta

object UserPromotionScreen {
    sealed class UiState {
        object Init : UiState()

        class Content(val data: UserPromotion, val meta: UserPromotionMeta) : UiState()

        class Error(val throwable: Throwable) : UiState()
    }
}
