/*
 * Holds a pager state, page index, interval, transition time and modifier from construction, then
 * forwards them unchanged to CarouselLayoutRenderer.renderIndicators each time the object is
 * invoked as a composable.
 */
package app.carousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class CarouselIntervalInvoker(
    private val pagerState: PagerState,
    private val pageIndex: Int,
    private val interval: Long,
    private val transitionTime: Long,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        CarouselLayoutRenderer.renderIndicators(
            pagerState = pagerState,
            pageIndex = pageIndex,
            interval = interval,
            transitionTime = transitionTime,
            modifier = modifier
        )
    }
}
