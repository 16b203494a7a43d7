package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.HadashindanUrl
import sc.stamp.briralix.data.source.NoveraDataSource
import app.support.unwrapOrThrow

/**
 * Remote source for HadashindanUrl; unsuccessful responses become BriralixApiException instead of
 * a null body.
 */
class NoveraRemoteDataSource(private val apiService: NoveraApiService) : NoveraDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun getHadashindanUrl(): HadashindanUrl {
        return apiService.getHadashindanUrl().unwrapOrThrow()
    }
}
