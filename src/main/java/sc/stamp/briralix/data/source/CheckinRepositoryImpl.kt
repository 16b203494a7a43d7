/*
 * Turns a scanned check-in URL into a request. A two-letter key and a value parsed from the URL
 * are sent, with a fixed check-in type and the mini app id, to CheckinDataSource on the IO
 * dispatcher. The response comes back with the parsed pair, and any failure, including a
 * non-matching URL, becomes a failed Result.
 */
package sc.stamp.briralix.data.source

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.BriralixCheckinException
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.CheckinAndKeyValue
import java.util.Locale

/** Implementation of CheckinRepository. */
class CheckinRepositoryImpl(
    private val dataSource: CheckinDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CheckinRepository {

    /**
     * Extracts the checkin key and value from [url], both lowercased.
     * Throws [BriralixCheckinException] when [url] doesn't match.
     */
    @Throws(BriralixCheckinException::class)
    private fun toCheckinKeyAndValue(url: Uri, scheme: String): Pair<String, String> {
        val pattern = "^(?:https?|$scheme)://.*/([a-z]{2})[?/](.+)".toRegex(RegexOption.IGNORE_CASE)

        // matchEntire requires the whole URL string to fit, so any other scheme fails here.
        val match = pattern.matchEntire(url.toString()) ?: throw BriralixCheckinException(url)

        val key = match.groupValues[1].lowercase(Locale.ENGLISH)
        val value = match.groupValues[2].lowercase(Locale.ENGLISH)

        return Pair(key, value)
    }

    override suspend fun checkinTemplate(miniAppId: String, url: Uri, scheme: String?): Result<CheckinAndKeyValue> =
        withContext(ioDispatcher) {
            runCatching {
                val checkinKeyAndValue =
                    toCheckinKeyAndValue(url, scheme ?: "get-stamps")

                // The parsed key itself becomes a parameter name, not a fixed field.
                val params: Map<String, String> = mapOf(
                    checkinKeyAndValue.first to checkinKeyAndValue.second,
                    CHECKIN_TYPE_KEY to CHECKIN_TYPE_DEFAULT.toString(),
                    MINIAPP_ID_KEY to miniAppId,
                )

                val checkin: Checkin = dataSource.checkinTemplate(params)

                CheckinAndKeyValue(
                    checkin = checkin,
                    qrKey = checkinKeyAndValue.first,
                    qrValue = checkinKeyAndValue.second
                )
            }
        }

    companion object {
        const val CHECKIN_TYPE_KEY: String = "checkin_type"
        const val CHECKIN_TYPE_DEFAULT: Int = 0
        const val MINIAPP_ID_KEY: String = "mini_app_id"
    }
}
