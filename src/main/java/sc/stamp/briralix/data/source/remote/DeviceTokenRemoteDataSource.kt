/*
 * Registers a token through the device-token API.
 */
package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.data.source.DeviceTokenDataSource
import app.support.unwrapOrThrow

class DeviceTokenRemoteDataSource(
    private val apiService: DeviceTokenApiService
) : DeviceTokenDataSource {

    /**
     * Exceptions from the call or from unwrapOrThrow reach the caller uncaught.
     */
    override suspend fun set(token: String) {
        apiService.set(token).unwrapOrThrow()
    }
}
