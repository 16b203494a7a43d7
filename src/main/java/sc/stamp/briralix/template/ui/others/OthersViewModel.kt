/*
 * Holds the screen's repositories, its navigation arguments and a single CardUiState flow. The
 * badge and reset helpers in this package read uiState and write mutableUiState with
 * compare-and-set loops. That way they retry instead of overwriting when another writer changes
 * the value between their read and their write.
 */
package sc.stamp.briralix.template.ui.others

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.source.AppRepository
import sc.stamp.briralix.data.source.CardRepository
import sc.stamp.briralix.data.source.CartBadgeRepository
import sc.stamp.briralix.data.source.PointCardRepository
import sc.stamp.briralix.data.source.StampCardRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.data.source.UnreadMessagesRepository
import sc.stamp.briralix.data.source.UserCouponRepository
import sc.stamp.briralix.data.source.UserRepository
import app.navigation.action.OthersFragmentArgs
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables.CardUiState

class OthersViewModel(
    savedStateHandle: SavedStateHandle,
    val appRepository: AppRepository,
    val cartBadgeRepository: CartBadgeRepository,
    val templateAppMetaRepository: TemplateAppMetaRepository,
    val unreadMessagesRepository: UnreadMessagesRepository,
    val cardRepository: CardRepository,
    val userRepository: UserRepository,
    val couponRepository: UserCouponRepository,
    val pointCardRepository: PointCardRepository, // ポイントカード(管理)
    val stampCardRepository: StampCardRepository // スタンプカード(管理)
) : ViewModel() {

    // 画面引数は SavedStateHandle の内容から生成する
    val args: OthersFragmentArgs by NavArgsLazy(OthersFragmentArgs::class) {
        // Copies every key of savedStateHandle into a new Bundle, one bundleOf per key;
        // NavArgsLazy builds OthersFragmentArgs from it when args is read.
        Bundle().apply {
            savedStateHandle.keys().forEach { key ->
                putAll(bundleOf(key to savedStateHandle.get<Any?>(key)))
            }
        }
    }

    /**
     * Starts as Initial; ResetUiStateSuspend sets it back there.
     */
    val mutableUiState = MutableStateFlow<CardUiState>(CardUiState.Initial)
    /**
     * Same object as mutableUiState, not a read-only view, so writes are possible through either
     * name.
     */
    val uiState = mutableUiState

    /** Puts the unread-messages badge on the message items (UnreadBadgeObserver collects it). */
    suspend fun onUnreadMessagesBadge(badge: Badge) = UnreadMessagesBadgeSuspend(this)(badge)
}
