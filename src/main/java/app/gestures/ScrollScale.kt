/*
 * Converts between Long-packed values and Float offsets, velocities and x/y pairs.
 */
package app.gestures

interface ScrollScale {

    fun Long.toFloatOffset(): Float

    fun Long.toVelocity(): Float

    fun fromOffsets(x: Float, y: Float): Long
}
