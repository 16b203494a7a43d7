/*
 * Pages used-or-expired coupons from the repository into a Flow of PagingData, cached in the view
 * model's scope so new collectors reuse pages already loaded. The pager builds a fresh paging
 * source for each invalidation, and the source maps each response entry to its attributes.
 */
package app.coupons.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.source.UserCouponRepository
import sc.stamp.briralix.data.type.UserCouponStatus

class CouponHistoryViewModel(
    private val userCouponRepository: UserCouponRepository,
) : ViewModel() {

    /**
     * Used or expired coupons, page by page from 1; a failed page becomes LoadResult.Error.
     */
    class CouponHistoryPagingSource(
        private val repository: UserCouponRepository,
    ) : PagingSource<Int, UserCoupon>() {

        /**
         * A refresh always restarts at page 1, not at the position shown.
         */
        override fun getRefreshKey(state: PagingState<Int, UserCoupon>): Int = 1

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserCoupon> {
            val page = params.key ?: 1
            // Paging runs forward only: prevKey is null, and page 3 with hasNext gives nextKey 4,
            // while no next page gives null and ends the list.
            return repository.getUserCoupons(UserCouponStatus.USED_OR_EXPIRED, page, null).fold(
                onSuccess = { response ->
                    LoadResult.Page(
                        data = response.data.map { it.attributes },
                        prevKey = null,
                        nextKey = if (response.hasNext) page + 1 else null,
                    )
                },
                onFailure = { e -> LoadResult.Error(e) },
            )
        }
    }

    val pagingData: Flow<PagingData<UserCoupon>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { CouponHistoryPagingSource(userCouponRepository) },
    ).flow.cachedIn(viewModelScope)
}
