/*
 * The load states, declared in the order INIT, LOADING, LOADED, so their ordinals follow that
 * order.
 */
package sc.stamp.briralix.data

enum class LoadingState {
    INIT,
    LOADING,
    LOADED
}
