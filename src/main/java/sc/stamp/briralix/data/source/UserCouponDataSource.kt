package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.parameter.ConsumeUserCouponParameters
import sc.stamp.briralix.data.type.UserCouponStatus

interface UserCouponDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getUserCoupons(type: UserCouponStatus, page: Int?, per: Int?): ListResponse<UserCoupon>

    @Throws(BriralixApiException::class)
    suspend fun getUserCoupon(id: String): DataResponse<UserCoupon>

    @Throws(BriralixApiException::class)
    suspend fun consumeUserCoupon(id: String, parameters: ConsumeUserCouponParameters): DataResponse<UserCoupon>

    @Throws(BriralixApiException::class)
    suspend fun confirmUserCoupon(id: String): DataResponse<UserCoupon>
}
