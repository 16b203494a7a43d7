/*
 * Declares one Retrofit call that posts a check-in as form fields and reads back a meta-wrapped
 * check-in.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.base.MetaResponse

interface CheckinApiService {
    /**
     * Each map entry becomes one form field, so callers choose the field names.
     */
    @FormUrlEncoded
    @POST("tmpl/user_checkins")
    suspend fun checkinTemplate(@FieldMap map: Map<String, String>): Response<MetaResponse<Checkin>>
}
