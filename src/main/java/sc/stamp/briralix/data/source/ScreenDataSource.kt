package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.screen.Screen

/**
 * Data source of the screen's model data
 */
interface ScreenDataSource {
    /**
     * Callers from Java must handle BriralixApiException on failure.
     */
    @Throws(BriralixApiException::class)
    suspend fun getScreen(screenId: String, revisionId: String): Screen
}
