/*
 * Declares the Retrofit endpoints for the user account. The plain "user" paths fetch, create,
 * update and reset a password. The "tmpl/user" paths cover creating, deleting and logging in a
 * templated user, plus unread messages and promo codes keyed by a mini app id. Every call is a
 * suspend function returning the raw Response, so callers must check the status and body
 * themselves. Create and login calls return the User together with a Token in one data-and-meta
 * envelope.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import sc.stamp.briralix.data.TitleAndDetail
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.UnreadMessages
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.base.DataResponse
import sc.stamp.briralix.data.base.MetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.parameter.UpdateUserParameters

interface UserApiService {

    @GET("user")
    suspend fun user(): Response<DataResponse<User>>

    @POST("user")
    suspend fun create(@Body parameters: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>

    @PUT("user")
    suspend fun update(@Body parameters: UpdateUserParameters): Response<DataResponse<User>>

    @POST("tmpl/user")
    suspend fun createTemplate(@Body parameters: CreateUserParameters): Response<DataAndMetaResponse<User, Token>>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "tmpl/user", hasBody = true)
    suspend fun deleteTemplate(@Field("comment") comment: String?): Response<Unit>

    @POST("tmpl/user/login")
    suspend fun loginTemplate(@Body parameters: LoginUserParameters): Response<DataAndMetaResponse<User, Token>>

    /**
     * The mini app id goes in the query string, so the unread counts are scoped to one mini app
     * per request.
     */
    @GET("tmpl/user/unread_messages")
    suspend fun templateUnreadMessages(@Query("mini_app_id") miniAppId: String): Response<DataResponse<UnreadMessages>>

    @FormUrlEncoded
    @POST("tmpl/user/promo_code")
    suspend fun sendPromoCode(
        @Field("mini_app_id") miniAppId: String,
        @Field("promo_code") promoCode: String
    ): Response<Unit>

    /**
     * The bracketed key is sent as the literal form field name, nesting the email under user for
     * the server. The reply holds only a meta part with a title and detail, with no user data.
     */
    @FormUrlEncoded
    @POST("user/reset_password")
    suspend fun resetPassword(@Field("user[email]") email: String): Response<MetaResponse<TitleAndDetail>>
}
