/*
 * Suspending fling contract that takes a velocity and returns a Float.
 */
package app.gestures

interface FlingAction {
    suspend fun dispatchFling(logic: ScrollingLogic.FlingRun.Scope, velocity: Float): Float
}
