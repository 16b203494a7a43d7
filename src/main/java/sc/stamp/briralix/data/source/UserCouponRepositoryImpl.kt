/*
 * Wraps each coupon call to UserCouponDataSource so that it runs on a chosen dispatcher and any
 * exception it throws comes back as a failed Result instead of propagating. Each method first
 * switches context and then makes one data source call inside runCatching. The class keeps no
 * state between calls, so the calls can be made in any order.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.parameter.ConsumeUserCouponParameters
import sc.stamp.briralix.data.type.UserCouponStatus

class UserCouponRepositoryImpl(
    private val dataSource: UserCouponDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserCouponRepository {
    override suspend fun confirmUserCoupon(id: String): Result<DataResponse<UserCoupon>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.confirmUserCoupon(id)
            }
        }

    override suspend fun consumeUserCoupon(
        id: String,
        passcode: String,
    ): Result<DataResponse<UserCoupon>> =
        withContext(ioDispatcher) {
            // Built outside runCatching; only the data source call below is wrapped into the
            // Result.
            val parameters = ConsumeUserCouponParameters(passcode = passcode)
            runCatching {
                dataSource.consumeUserCoupon(id, parameters)
            }
        }

    override suspend fun getUserCoupon(id: String): Result<DataResponse<UserCoupon>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getUserCoupon(id)
            }
        }

    /**
     * page and per may be null and are passed through unchanged, so the data source decides what a
     * missing value means.
     */
    override suspend fun getUserCoupons(
        status: UserCouponStatus,
        page: Int?,
        per: Int?,
    ): Result<ListResponse<UserCoupon>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getUserCoupons(status, page, per)
            }
        }
}
