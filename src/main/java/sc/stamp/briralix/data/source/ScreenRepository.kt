package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.screen.Screen

/**
 * Repository for providing the [Screen] model data
 */
interface ScreenRepository {
    /**
     * Failures are returned inside the Result instead of being thrown.
     */
    suspend fun getScreen(screenId: String, revisionId: String): Result<Screen>
}
