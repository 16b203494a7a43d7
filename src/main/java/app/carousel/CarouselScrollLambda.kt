/*
 * Stores the width of each IntSize it is invoked with into a shared int state.
 */
package app.carousel

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class CarouselScrollLambda(private val scrollState: MutableIntState):  (IntSize) -> Unit  {
    override fun invoke(size: IntSize) {
        scrollState.intValue = size.width
    }
}
