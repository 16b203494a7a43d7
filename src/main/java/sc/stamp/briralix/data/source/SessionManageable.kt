package sc.stamp.briralix.data.source

/**
 * Data source with session control
 * @property authDataSource for setting the session
 */
interface SessionManageable {
    /**
     * Session helpers read and write user and token only through this source.
     */
    val authDataSource: AuthDataSource
}
