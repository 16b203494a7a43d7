/*
 * Declares the check-in call that takes a flat map of request parameters and may throw
 * BriralixApiException.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Checkin

/** Data Source of Checkin. */
interface CheckinDataSource {
    @Throws(BriralixApiException::class)
    suspend fun checkinTemplate(params: Map<String, String>): Checkin
}
