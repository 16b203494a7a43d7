/*
 * Declares the Retrofit endpoints for a user's coupons under "tmpl/user_coupons". A paged list is
 * filtered by status, and single coupons are fetched, consumed or confirmed by id. The consume
 * call carries a parameters body and the confirm call sends none.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.parameter.ConsumeUserCouponParameters
import sc.stamp.briralix.data.type.UserCouponStatus

interface UserCouponApiService {

    /**
     * Retrofit turns the status into a string for the query. It drops page or per when they are
     * null, which leaves paging to the server's defaults.
     */
    @GET("tmpl/user_coupons")
    suspend fun getUserCoupons(
        @Query("status") type: UserCouponStatus,
        @Query("page") page: Int?, @Query("per") per: Int?
    ): Response<ListResponse<UserCoupon>>

    @GET("tmpl/user_coupons/{id}")
    suspend fun getUserCoupon(@Path("id") id: String): Response<DataResponse<UserCoupon>>

    @POST("tmpl/user_coupons/{id}/consume")
    suspend fun consumeUserCoupon(
        @Path("id") id: String,
        @Body parameters: ConsumeUserCouponParameters
    ): Response<DataResponse<UserCoupon>>

    @POST("tmpl/user_coupons/{id}/confirm")
    suspend fun confirmUserCoupon(@Path("id") id: String): Response<DataResponse<UserCoupon>>
}
