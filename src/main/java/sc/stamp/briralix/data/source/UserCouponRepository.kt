package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.type.UserCouponStatus

interface UserCouponRepository {
    suspend fun confirmUserCoupon(id: String): Result<DataResponse<UserCoupon>>

    suspend fun consumeUserCoupon(id: String, passcode: String): Result<DataResponse<UserCoupon>>

    suspend fun getUserCoupon(id: String): Result<DataResponse<UserCoupon>>

    suspend fun getUserCoupons(status: UserCouponStatus, page: Int?, per: Int?): Result<ListResponse<UserCoupon>>
}
