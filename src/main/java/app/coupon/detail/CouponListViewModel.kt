/*
 * Exposes the user's available coupons as a paged flow. The Pager creates a new CouponPagingSource
 * for each paging generation, and that source asks the repository for numbered pages. cachedIn
 * keeps the loaded pages in viewModelScope, so a screen that collects the flow again reuses them
 * instead of reloading.
 */
package app.coupon.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.source.UserCouponRepository
import sc.stamp.briralix.data.type.UserCouponStatus

class CouponListViewModel(
    private val repository: UserCouponRepository,
) : ViewModel() {

    class CouponPagingSource(
        private val repository: UserCouponRepository,
    ) : PagingSource<Int, UserCoupon>() {

        // Refreshing always restarts from the first page.
        override fun getRefreshKey(state: PagingState<Int, UserCoupon>): Int = 1

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserCoupon> {
            // A null key marks the initial load, which starts at page 1; later keys come from
            // nextKey.
            val page = params.key ?: 1
            // Only AVAILABLE coupons are requested, and each item's attributes becomes one list
            // entry. hasNext decides whether page + 1 follows: for example, page 3 with hasNext
            // false ends paging. prevKey is null because loading only moves forward.
            return repository.getUserCoupons(UserCouponStatus.AVAILABLE, page, null).fold(
                onSuccess = { response ->
                    val coupons = response.data.map { it.attributes }
                    LoadResult.Page(
                        data = coupons,
                        prevKey = null,
                        nextKey = if (response.hasNext) page + 1 else null,
                    )
                },
                onFailure = { e -> LoadResult.Error(e) },
            )
        }
    }

    /**
     * The pageSize of 20 goes only to PagingConfig; load sends just the page number to the
     * repository.
     */
    val couponPages: Flow<PagingData<UserCoupon>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { CouponPagingSource(repository) },
    ).flow.cachedIn(viewModelScope)
}
