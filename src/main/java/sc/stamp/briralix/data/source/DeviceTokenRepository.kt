/*
 * Contract for submitting a token, reporting success or failure through the Result.
 */
package sc.stamp.briralix.data.source

interface DeviceTokenRepository {
    suspend fun set(
        token: String
    ): Result<Unit>
}
