package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.screen.Screen
import sc.stamp.briralix.data.source.ScreenDataSource
import app.support.unwrapOrThrow

/**
 * Remote screen source; it returns the parsed Screen or throws BriralixApiException when
 * unwrapping fails.
 */
class ScreenRemoteDataSource(private val apiService: ScreenApiService) : ScreenDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun getScreen(screenId: String, revision: String): Screen {
        return apiService.getScreen(screenId, revision).unwrapOrThrow()
    }
}
