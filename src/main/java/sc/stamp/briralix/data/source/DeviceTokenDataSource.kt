package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException

/**
 * Throws BriralixApiException when the API call fails; the repository wraps it.
 */
interface DeviceTokenDataSource {
    @Throws(BriralixApiException::class)
    suspend fun set(
        token: String
    )
}
