/*
 * Adapts UserCouponApiService to the UserCouponDataSource interface. Each method forwards its
 * arguments unchanged to the matching endpoint. It then passes the Response through unwrapOrThrow,
 * so callers get the list or data envelope instead of a Retrofit Response. No state is kept
 * between calls, so any order of calls works.
 */
package sc.stamp.briralix.data.source.remote

import app.support.unwrapOrThrow
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.parameter.ConsumeUserCouponParameters
import sc.stamp.briralix.data.source.UserCouponDataSource
import sc.stamp.briralix.data.type.UserCouponStatus

class UserCouponRemoteDataSource(private val userCouponApiService: UserCouponApiService) : UserCouponDataSource {

    /**
     * Null page or per values pass straight through, and the endpoint then omits those query
     * parameters.
     */
    override suspend fun getUserCoupons(
        type: UserCouponStatus,
        page: Int?,
        per: Int?
    ): ListResponse<UserCoupon> {
        return userCouponApiService.getUserCoupons(type, page, per).unwrapOrThrow()
    }

    override suspend fun getUserCoupon(id: String): DataResponse<UserCoupon> {
        return userCouponApiService.getUserCoupon(id).unwrapOrThrow()
    }

    /**
     * The id is placed in the URL path and the parameters become the JSON body. The updated coupon
     * comes back in a DataResponse.
     */
    override suspend fun consumeUserCoupon(
        id: String,
        parameters: ConsumeUserCouponParameters
    ): DataResponse<UserCoupon> {
        return userCouponApiService.consumeUserCoupon(id, parameters).unwrapOrThrow()
    }

    /**
     * Only the id is sent for confirmation. The coupon returned reflects the server's state after
     * confirming.
     */
    override suspend fun confirmUserCoupon(id: String): DataResponse<UserCoupon> {
        return userCouponApiService.confirmUserCoupon(id).unwrapOrThrow()
    }
}
