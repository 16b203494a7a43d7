/*
 * Supplies paged point transactions to the screen. A Pager with a page size of 20 builds a new
 * PointTransactionPagingSource for each load generation. cachedIn keeps the loaded pages in
 * viewModelScope, so recollecting the flow reuses them.
 */
package mitevel

import app.briralix.Briralix
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.Pager
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.source.PointTransactionRepository

class PointTransactionViewModel(
    private val repository: PointTransactionRepository
) : ViewModel() {
    private val miniAppId = Briralix.requireInstance().config.miniAppId
    val pagingData: Flow<PagingData<PointTransaction>> = Pager(
        PagingConfig(pageSize = 20)
    ) { PointTransactionPagingSource(repository, miniAppId) }.flow.cachedIn(viewModelScope)

    class PointTransactionPagingSource(
        private val repository: PointTransactionRepository,
        private val miniAppId: String
    ) : PagingSource<Int, PointTransaction>() {
        // Every refresh starts again from page 1, whatever position was being shown.
        override fun getRefreshKey(state: PagingState<Int, PointTransaction>): Int? = 1
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PointTransaction> {
            // The first load has no key, so it asks for page 1.
            val nextPageNumber = params.key ?: 1
            // Example: page 3 with hasNext true gives nextKey 4, while hasNext false ends
            // appending. With prevKey null, nothing loads backward. A failure becomes
            // LoadResult.Error, which the screen shows as an error.
            return repository.getMiteVel(miniAppId, nextPageNumber).fold(
                onSuccess = { response ->
                    val nextKey = if (response.hasNext) nextPageNumber + 1 else null
                    LoadResult.Page(response.data.map { it.attributes }, prevKey = null, nextKey = nextKey)
                },
                onFailure = { e -> LoadResult.Error(e) }
            )
        }
    }
}
