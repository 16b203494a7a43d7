/*
 * Pairs a value with its loading state and any error.
 */
package sc.stamp.briralix.data

data class NetworkResource<out T>(
    val value: T,
    val loadingState: LoadingState = LoadingState.INIT,
    val error: Throwable? = null
)
