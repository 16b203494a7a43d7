package sc.stamp.briralix.data.source.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.source.UnreadMessagesBadgeDataSource

class UnreadMessagesBadgeLocalDataSource : UnreadMessagesBadgeDataSource {
  override fun unreadMessagesBadge(): Flow<Badge> {
    return unreadMessagesBadgeFlow.asStateFlow()
  }

  override suspend fun update(count: Int) {
    unreadMessagesBadgeFlow.update { Badge(badgeType = Badge.BadgeType.NUMBER, number = count) }
  }

  companion object {
    val unreadMessagesBadgeFlow =
      MutableStateFlow(Badge(badgeType = Badge.BadgeType.NUMBER, number = 0))
  }
}
