package sc.stamp.briralix.data.source

import android.net.Uri
import sc.stamp.briralix.data.CheckinAndKeyValue

/** Repository of Checkin. */
interface CheckinRepository {
    /**
     * Checkin the template of [miniAppId] with [url].
     */
    suspend fun checkinTemplate(miniAppId: String, url: Uri, scheme: String? = null): Result<CheckinAndKeyValue>
}
